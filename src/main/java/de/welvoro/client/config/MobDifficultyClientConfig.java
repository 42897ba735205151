/*
 * Holds the client-side HUD settings as nested groups and moves them to and from a pretty-printed
 * JSON file in the Fabric config directory using Gson. load writes a default file when none
 * exists; otherwise it parses the file and replaces any null group or null hudStyle with defaults,
 * so readers can dereference every group without null checks. save overwrites the whole file with
 * the given object. When reading fails, load falls back to a default instance that is not written
 * back.
 */
package de.welvoro.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.welvoro.MobDifficultyRPG;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class MobDifficultyClientConfig {

    public enum HudStyle {
        TEXT,
        STYLE_1,
        STYLE_2
    }

    public GeneralSettings general = new GeneralSettings();

    public static class GeneralSettings {
        public HudStyle hudStyle = HudStyle.TEXT;
        public boolean showAreaLevelHud = true;
    }

    public TextStyleSettings textStyle = new TextStyleSettings();

    public static class TextStyleSettings {
        public int hudTextX = 5;
        public int hudTextY = 5;
    }

    public Style1Settings style1 = new Style1Settings();

    public static class Style1Settings {
        public int hudStyle1X = 5;
        public int hudStyle1Y = 30;
    }

    /**
     * hudScale is the one scale shared by the TEXT and STYLE_1 HUD layouts, while STYLE_2 keeps
     * its own two scales.
     */
    public CommonScaleSettings commonScale = new CommonScaleSettings();

    public static class CommonScaleSettings {
        public float hudScale = 1.0f;
    }

    public Style2Settings style2 = new Style2Settings();

    public static class Style2Settings {
        public int mainHudX = 10;
        public int mainHudY = 10;
        public int progressBarHudX = 10;
        public int progressBarHudY = 40;
        public float mainHudScale = 1.0f;
        public float progressBarScale = 1.0f;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class is first used, so later loads and saves always target the same
     * path.
     */
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "mobdifficultyrpg_client.json");

    public static MobDifficultyClientConfig load() {
        if (!CONFIG_FILE.exists()) {
            MobDifficultyRPG.LOGGER.info("Creating new client config file at {}", CONFIG_FILE.getAbsolutePath());
            MobDifficultyClientConfig defaultConfig = new MobDifficultyClientConfig();
            // The defaults are written out so that a complete file exists for editing and later
            // loads take the parse path.
            save(defaultConfig);
            return defaultConfig;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            MobDifficultyRPG.LOGGER.info("Loading client config from {}", CONFIG_FILE.getAbsolutePath());
            MobDifficultyClientConfig loadedConfig = GSON.fromJson(reader, MobDifficultyClientConfig.class);
            // Gson returns null for an empty file, so without this check the null-group repairs
            // below would dereference null.
            if (loadedConfig == null) {
                MobDifficultyRPG.LOGGER.warn("Client config file is empty or invalid. Creating default client config.");
                loadedConfig = new MobDifficultyClientConfig();
                save(loadedConfig);
            }

            // Ensure new general config fields exist in loaded configs
            if (loadedConfig.general == null) {
                loadedConfig.general = new GeneralSettings();
            }
            // Ensure new textStyle, style1, commonScale fields exist in loaded configs
            if (loadedConfig.textStyle == null) {
                loadedConfig.textStyle = new TextStyleSettings();
            }
            if (loadedConfig.style1 == null) {
                loadedConfig.style1 = new Style1Settings();
            }
            if (loadedConfig.commonScale == null) {
                loadedConfig.commonScale = new CommonScaleSettings();
            }
            // Each group is rebuilt independently, so a file that lacks one group still keeps the
            // values of the others.
            if (loadedConfig.style2 == null) {
                loadedConfig.style2 = new Style2Settings();
            }
            // Fall back to TEXT if the HudStyle is missing
            if (loadedConfig.general.hudStyle == null) {
                loadedConfig.general.hudStyle = HudStyle.TEXT;
            }
            return loadedConfig;
        } catch (IOException e) {
            MobDifficultyRPG.LOGGER.error("Failed to load client config, using default: {}", e.getMessage());
            return new MobDifficultyClientConfig();
        } catch (Exception e) {
            MobDifficultyRPG.LOGGER.error("Unexpected error loading client config, using default: {}", e.getMessage());
            return new MobDifficultyClientConfig();
        }
    }

    public static void save(MobDifficultyClientConfig config) {
        // FileWriter truncates any existing file, and a write error is only logged, so the caller
        // is not told the save failed.
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(config, writer);
            MobDifficultyRPG.LOGGER.info("Client config saved to {}", CONFIG_FILE.getAbsolutePath());
        } catch (IOException e) {
            MobDifficultyRPG.LOGGER.error("Error writing client config file: {}", e.getMessage());
        }
    }
}
