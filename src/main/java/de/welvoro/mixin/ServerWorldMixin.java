/*
 * Hooks the start of class_3218's spawnEntity and passes two kinds of mob to MobScaler.scaleMob
 * along with this world: each spawning class_1308, and the class_1308 owner of a spawning
 * class_1665.
 */
package de.welvoro.mixin;

import de.welvoro.MobScaler;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1665;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {
    @Inject(method = "spawnEntity", at = @At("HEAD"))
    private void onEntitySpawn(class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        // Injected at HEAD, so scaling happens before the spawn logic runs, even when the spawn
        // later fails.
        if (entity instanceof class_1308 mobEntity) {
            MobScaler.scaleMob(mobEntity, (class_3218) (Object) this);
        }
        // Check if the spawned entity is a persistent projectile and its owner is a mob
        if (entity instanceof class_1665 projectile && projectile.method_24921() instanceof class_1308 mobEntity) {
            MobScaler.scaleMob(mobEntity, (class_3218) (Object) this);
        }
    }
}
