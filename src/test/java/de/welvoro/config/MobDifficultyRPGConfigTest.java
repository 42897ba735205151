/*
 * Tests loading the server config from a JUnit temp folder. A missing file is written with
 * defaults for three dimensions, each with 9 tiers. A partial file keeps its values, has missing
 * dimensions, tiers and fields filled, and is written back. An empty or malformed file falls back
 * to the defaults.
 */
package de.welvoro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobDifficultyRPGConfigTest {
    /**
     * JUnit gives each test a new empty folder, so no test sees another's file.
     */
    @TempDir
    Path dir;

    @Test
    void writesTheDefaultsWhenThereIsNoFile() {
        MobDifficultyRPGConfig config = MobDifficultyRPGConfig.load(dir.toFile());

        assertTrue(Files.exists(dir.resolve("mobdifficultyrpg.json")));
        assertEquals(100.0, config.dimensionSettings.get("minecraft:overworld").distancePerLevel);
        assertEquals(75.0, config.dimensionSettings.get("minecraft:the_nether").distancePerLevel);
        assertEquals(50.0, config.dimensionSettings.get("minecraft:the_end").distancePerLevel);
        config.dimensionSettings.values().forEach(dimension -> assertEquals(9, dimension.tiers.size()));
    }

    @Test
    void addsMissingDimensionsAndTiersAndKeepsTheRest() throws IOException {
        // Only the overworld is given, with a custom distance, useOverworldDefaults, and a tier 1
        // holding two fields.
        Files.writeString(dir.resolve("mobdifficultyrpg.json"), """
                {"dimensionSettings": {"minecraft:overworld": {"distancePerLevel": 250.0, "useOverworldDefaults": true,
                  "tiers": {"1": {"scaleMaxHealth": true, "maxHealthMultiplierPerLevel": 0.5}}}}}""");

        MobDifficultyRPGConfig config = MobDifficultyRPGConfig.load(dir.toFile());

        MobDifficultyRPGConfig.DimensionConfig overworld = config.dimensionSettings.get("minecraft:overworld");
        assertEquals(250.0, overworld.distancePerLevel);
        assertTrue(overworld.useOverworldDefaults);
        // Tier 1 keeps the given 0.5, and the missing tier 2 gets the default 0.01.
        assertEquals(0.5, overworld.tiers.get(1).maxHealthMultiplierPerLevel);
        assertEquals(0.01, overworld.tiers.get(2).maxHealthMultiplierPerLevel);
        assertEquals(9, overworld.tiers.size());
        assertEquals(75.0, config.dimensionSettings.get("minecraft:the_nether").distancePerLevel);

        // The second load reads the file the first one wrote, showing the filled config was saved
        // with the kept 250.0 and the added end tiers.
        MobDifficultyRPGConfig written = MobDifficultyRPGConfig.load(dir.toFile());
        assertEquals(250.0, written.dimensionSettings.get("minecraft:overworld").distancePerLevel);
        assertEquals(9, written.dimensionSettings.get("minecraft:the_end").tiers.size());
    }

    @Test
    void usesTheDefaultsForAnEmptyOrMalformedFile() throws IOException {
        File file = dir.resolve("mobdifficultyrpg.json").toFile();
        // Covers an empty file and JSON cut off where dimensionSettings has started as an array
        // instead of an object.
        for (String content : new String[] {"", "{\"dimensionSettings\": [1, 2"}) {
            Files.writeString(file.toPath(), content);

            MobDifficultyRPGConfig config = MobDifficultyRPGConfig.load(dir.toFile());

            assertEquals(3, config.dimensionSettings.size(), content);
            assertEquals(100.0, config.dimensionSettings.get("minecraft:overworld").distancePerLevel, content);
        }
    }
}
