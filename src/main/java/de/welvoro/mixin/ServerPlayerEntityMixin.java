package de.welvoro.mixin;

import de.welvoro.MobDifficultyRPG;
import de.welvoro.config.MobDifficultyRPGConfig;
import de.welvoro.networking.ModPackets;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    // This method is called every tick on the server for each player.
    @Inject(method = "tick", at = @At("HEAD"))
    private void mobdifficultyrpg_onPlayerTick(CallbackInfo ci) {
        // 'this' refers to the server player instance
        class_3222 player = (class_3222) (Object) this;
        class_1937 world = player.method_37908();
        if (world == null || world.field_9236) return; // Only process on the server side

        // 1. Calculate Player's current level
        class_2338 spawnPos = world.method_43126();
        // The offsets of +0.5 measure from the center of the spawn block. The vertical offset is
        // included, so height also raises the level.
        double dx = player.method_23317() - (spawnPos.method_10263() + 0.5);
        double dy = player.method_23318() - (spawnPos.method_10264() + 0.5);
        double dz = player.method_23321() - (spawnPos.method_10260() + 0.5);
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        MobDifficultyRPGConfig.DimensionConfig currentDimensionConfig = getDimensionConfig(world);

        // If no config for the player's current dimension, log a warning and don't send level
        if (currentDimensionConfig == null) {
            MobDifficultyRPG.LOGGER.warn("Dimension config not found for " + world.method_27983().method_29177().toString());
            return;
        }

        // Distances below one spacing truncate to 0 and are raised to 1. A distancePerLevel of 0,
        // as in the empty fallback config, gives Infinity, and the cast turns that into
        // Integer.MAX_VALUE.
        int currentLevel = (int) (distance / currentDimensionConfig.distancePerLevel);
        if (currentLevel < 1) {
            currentLevel = 1; // Ensure level is at least 1
        }

        // 2. Send this level to the client
        ModPackets.sendLevelUpdate(player, currentLevel);
    }

    @Unique
    private MobDifficultyRPGConfig.DimensionConfig getDimensionConfig(class_1937 world) {
        String dimensionId = world.method_27983().method_29177().toString();
        MobDifficultyRPGConfig.DimensionConfig config = MobDifficultyRPG.CONFIG.dimensionSettings.get(dimensionId);
        MobDifficultyRPGConfig.DimensionConfig overworldConfig = MobDifficultyRPG.CONFIG.dimensionSettings.get("minecraft:overworld");

        if (overworldConfig == null) {
            MobDifficultyRPG.LOGGER.error("Overworld config not found! Using empty default config.");
            // A new object each call; it is not stored in CONFIG.
            return new MobDifficultyRPGConfig.DimensionConfig(); // Return a default empty config
        }

        if (config == null || config.useOverworldDefaults) {
            if (config == null) {
                MobDifficultyRPG.LOGGER.debug("No config found for dimension " + dimensionId + ", using overworld config.");
            } else {
                MobDifficultyRPG.LOGGER.debug("Dimension " + dimensionId + " set to use overworld defaults.");
            }
            return overworldConfig;
        }
        return config;
    }
}
