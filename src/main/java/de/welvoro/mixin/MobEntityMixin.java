/*
 * Adds a per-entity scaled flag to class_1308 through a mixin and exposes it through
 * MobEntityAccess. The flag is saved by appending it to the entity's NBT after the target's own
 * custom data is written, and restored after that data is read.
 */
package de.welvoro.mixin;

import de.welvoro.MobDifficultyRPG;
import de.welvoro.access.MobEntityAccess;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobEntityMixin extends class_1309 implements MobEntityAccess {

    @Unique
    private boolean mobdifficulty_isScaled = false; // Unique prefix for this mod

    protected MobEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "readCustomDataFromNbt", at = @At("TAIL"))
    private void mobdifficulty_readScaledFromNbt(class_2487 nbt, CallbackInfo ci) {
        // Runs at the tail of readCustomDataFromNbt and overwrites the field with the value stored
        // under SCALED_NBT_KEY's string form. The writer below must use the same key string.
        mobdifficulty_isScaled = nbt.method_10577(MobDifficultyRPG.SCALED_NBT_KEY.toString());
        MobDifficultyRPG.LOGGER.debug("Read scaled status for {}: {}", this.method_5477().getString(), mobdifficulty_isScaled);
    }

    @Inject(method = "writeCustomDataToNbt", at = @At("TAIL"))
    private void mobdifficulty_writeScaledToNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10556(MobDifficultyRPG.SCALED_NBT_KEY.toString(), mobdifficulty_isScaled);
        MobDifficultyRPG.LOGGER.debug("Written scaled status for {}: {}", this.method_5477().getString(), mobdifficulty_isScaled);
    }

    // Implementing the interface methods
    @Override
    public boolean mobdifficulty_isScaled() {
        return this.mobdifficulty_isScaled;
    }

    @Override
    public void mobdifficulty_setScaled(boolean scaled) {
        this.mobdifficulty_isScaled = scaled;
    }
}
