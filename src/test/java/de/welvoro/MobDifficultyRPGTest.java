/*
 * Tests that saving the shared server config writes it to the config folder, and tests the formula
 * that turns a distance into a mob level.
 */
package de.welvoro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.welvoro.config.MobDifficultyRPGConfig;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class MobDifficultyRPGTest {
    @Test
    void saveConfigWritesTheChangedConfigToTheConfigFolder() {
        // Starting the game runs the mod's entrypoints, so CONFIG and its dimension entries exist
        // before the test changes one of them.
        TestGame.start();
        File configDir = FabricLoader.getInstance().getConfigDir().toFile();
        try {
            MobDifficultyRPG.CONFIG.dimensionSettings.get("minecraft:the_end").distancePerLevel = 42.0;

            MobDifficultyRPG.saveConfig();

            assertEquals(42.0, MobDifficultyRPGConfig.load(configDir).dimensionSettings.get("minecraft:the_end").distancePerLevel);
        } finally {
            // CONFIG is a static shared by every test in the run, so both the in-memory value and
            // the file go back to the defaults, even when an assertion fails.
            MobDifficultyRPG.CONFIG = new MobDifficultyRPGConfig();
            MobDifficultyRPG.saveConfig();
        }
    }

    @Test
    void mobLevelIsTheFlooredDistanceOverBlocksPerLevel() {
        // 2599.9 / 100 is 25.999, which floors to 25. Zero blocks per level and negative distances
        // both give 0 rather than a quotient.
        assertEquals(25, MobDifficultyRPG.getMobLevel(2599.9, 100));
        assertEquals(0, MobDifficultyRPG.getMobLevel(99.9, 100));
        assertEquals(0, MobDifficultyRPG.getMobLevel(5000, 0));
        assertEquals(0, MobDifficultyRPG.getMobLevel(-5000, 100));
    }
}
