/*
 * Tests loading the client config file from the config folder. A missing file has the defaults
 * written and used. A partial file keeps its values and takes defaults for every missing section
 * and field. An empty or malformed file gives the defaults. Each test deletes or rewrites the same
 * file first, so no test depends on another's leftovers.
 */
package de.welvoro.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class MobDifficultyClientConfigTest {
    /**
     * HudEditorScreenTest uses this same file.
     */
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("mobdifficultyrpg_client.json");

    @Test
    void writesTheDefaultsWhenThereIsNoFile() throws IOException {
        // Deleting first makes the test see no file even when an earlier run left one.
        Files.deleteIfExists(file);

        MobDifficultyClientConfig config = MobDifficultyClientConfig.load();

        // The written file holds the default hudStyle as "TEXT", with a space after the colon.
        assertTrue(Files.readString(file).contains("\"hudStyle\": \"TEXT\""));
        assertEquals(MobDifficultyClientConfig.HudStyle.TEXT, config.general.hudStyle);
        assertEquals(10, config.style2.mainHudX);
    }

    @Test
    void fillsMissingSectionsAndStyle() throws IOException {
        // Only general.showAreaLevelHud and textStyle.hudTextX are given. general.hudStyle and the
        // style1, commonScale and style2 sections are missing.
        Files.writeString(file, "{\"general\": {\"showAreaLevelHud\": false}, \"textStyle\": {\"hudTextX\": 77}}");

        MobDifficultyClientConfig config = MobDifficultyClientConfig.load();

        assertFalse(config.general.showAreaLevelHud);
        assertEquals(MobDifficultyClientConfig.HudStyle.TEXT, config.general.hudStyle);
        assertEquals(77, config.textStyle.hudTextX);
        // The missing sections come back with their defaults: style1 Y 30, scale 1.0 and progress
        // bar Y 40.
        assertEquals(30, config.style1.hudStyle1Y);
        assertEquals(1.0f, config.commonScale.hudScale);
        assertEquals(40, config.style2.progressBarHudY);
    }

    @Test
    void usesTheDefaultsForAnEmptyOrMalformedFile() throws IOException {
        // Covers an empty file and JSON cut off mid-value. The content is passed as the assertion
        // message, so a failure names the case.
        for (String content : new String[] {"", "{\"general\": {\"hudStyle\": "}) {
            Files.writeString(file, content);

            MobDifficultyClientConfig config = MobDifficultyClientConfig.load();

            assertEquals(MobDifficultyClientConfig.HudStyle.TEXT, config.general.hudStyle, content);
            assertEquals(5, config.textStyle.hudTextX, content);
        }
    }
}
