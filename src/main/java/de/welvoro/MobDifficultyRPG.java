/*
 * Fabric entry point for the mod. On initialization it loads the server config from the loader's
 * config directory into the shared static CONFIG, which the scaling code reads. saveConfig writes
 * that same object back to mobdifficultyrpg.json in the same directory. It also holds the mod's
 * logger, an identifier key and a distance-to-level helper.
 */
package de.welvoro;

import de.welvoro.config.MobDifficultyRPGConfig;

import java.io.File;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobDifficultyRPG implements ModInitializer {
	public static final String MOD_ID = "mobdifficultyrpg";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static MobDifficultyRPGConfig CONFIG;
	private static final File CONFIG_DIR = FabricLoader.getInstance().getConfigDir().toFile();
	public static final class_2960 SCALED_NBT_KEY = new class_2960(MOD_ID, "scaled");

	@Override
	public void onInitialize() {
		CONFIG = MobDifficultyRPGConfig.load(CONFIG_DIR);
		LOGGER.info("Mob Difficulty RPG initialized!");
	}

	public static void saveConfig() {
		MobDifficultyRPGConfig.saveConfig(new File(CONFIG_DIR, MOD_ID + ".json"), CONFIG);
	}

	/**
	 * A non-positive spacing returns level 0 instead of dividing by it. Otherwise the level is
	 * floored, so a distance of 250 at 100 per level gives 2, and a zero or negative distance
	 * gives 0.
	 */
	public static int getMobLevel(double distance, double dimensionDistancePerLevel) {
		if (dimensionDistancePerLevel <= 0) { return 0; }
		return distance > 0 ? (int) Math.floor(distance / dimensionDistancePerLevel) : 0;
	}
}
