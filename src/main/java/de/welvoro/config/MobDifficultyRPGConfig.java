/*
 * Stores per-dimension mob scaling settings keyed by dimension id and saves them as pretty-printed
 * JSON in mobdifficultyrpg.json inside a given directory. The no-argument constructor builds the
 * defaults: three dimensions with nine tiers each. load reads the file with Gson and adds any
 * default dimensions or tier numbers the file lacks. It rewrites the file when it added something,
 * when the file was absent, or when the file read back as null. Any read failure returns a fresh
 * default object, and both saveConfig overloads write through the private one.
 */
package de.welvoro.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MobDifficultyRPGConfig {

    /**
     * When the JSON contains this key, Gson assigns a newly read map in place of the one built by
     * the constructor. Any dimension the file omits is therefore gone until load merges it back
     * from a default template.
     */
    public Map<String, DimensionConfig> dimensionSettings = new HashMap<>();

    public static class DimensionConfig {
        /**
         * ServerPlayerEntityMixin divides the player's straight-line distance from the world spawn
         * point by this, truncates the result, and raises it to at least 1. At 100.0, a player 350
         * blocks away is level 3 and one 40 blocks away is level 1.
         */
        public double distancePerLevel;
        /**
         * Gson fills a DimensionConfig built by the no-argument constructor, so a JSON entry
         * without this key gets true. ServerPlayerEntityMixin then uses the overworld entry
         * instead of this one. Every built-in default passes false.
         */
        public boolean useOverworldDefaults = true;
        /**
         * Keyed by tier number, and the defaults use 1 through 9. Gson turns the string keys of
         * the JSON object back into Integer keys.
         */
        public Map<Integer, TierConfig> tiers = new HashMap<>();

        public DimensionConfig() {}

        public DimensionConfig(double distancePerLevel, boolean useOverworldDefaults) {
            this.distancePerLevel = distancePerLevel;
            this.useOverworldDefaults = useOverworldDefaults;
        }
    }

    public static class TierConfig {
        /**
         * Gson reads tiers through the no-argument constructor, so a tier object in JSON that
         * omits a key keeps false or 0.0 for it.
         */
        public boolean scaleMaxHealth = false;
        public boolean scaleAttackDamage = false;
        public boolean scaleArmor = false;
        public boolean scaleArmorToughness = false;
        public boolean scaleKnockbackResistance = false;
        public boolean scaleMovementSpeed = false;
        public boolean scaleFollowRange = false;

        public double maxHealthMultiplierPerLevel = 0.0;
        public double attackDamageMultiplierPerLevel = 0.0;
        public double armorMultiplierPerLevel = 0.0;
        public double armorToughnessMultiplierPerLevel = 0.0;
        public double knockbackResistanceMultiplierPerLevel = 0.0;
        public double movementSpeedMultiplierPerLevel = 0.0;
        public double followRangeMultiplierPerLevel = 0.0;

        // Default constructor (zero values)
        public TierConfig() {}

        /**
         * Parameters follow field order: seven flags (max health, attack damage, armor, armor
         * toughness, knockback resistance, movement speed, follow range), then seven multipliers
         * in that same order. Every default call below is positional, so reordering parameters
         * would silently swap values.
         */
        public TierConfig(boolean scaleMaxHealth, boolean scaleAttackDamage, boolean scaleArmor, boolean scaleArmorToughness,
                          boolean scaleKnockbackResistance, boolean scaleMovementSpeed, boolean scaleFollowRange,
                          double maxHealthMultiplierPerLevel, double attackDamageMultiplierPerLevel, double armorMultiplierPerLevel,
                          double armorToughnessMultiplierPerLevel, double knockbackResistanceMultiplierPerLevel,
                          double movementSpeedMultiplierPerLevel, double followRangeMultiplierPerLevel) {
            this.scaleMaxHealth = scaleMaxHealth;
            this.scaleAttackDamage = scaleAttackDamage;
            this.scaleArmor = scaleArmor;
            this.scaleArmorToughness = scaleArmorToughness;
            this.scaleKnockbackResistance = scaleKnockbackResistance;
            this.scaleMovementSpeed = scaleMovementSpeed;
            this.scaleFollowRange = scaleFollowRange;
            this.maxHealthMultiplierPerLevel = maxHealthMultiplierPerLevel;
            this.attackDamageMultiplierPerLevel = attackDamageMultiplierPerLevel;
            this.armorMultiplierPerLevel = armorMultiplierPerLevel;
            this.armorToughnessMultiplierPerLevel = armorToughnessMultiplierPerLevel;
            this.knockbackResistanceMultiplierPerLevel = knockbackResistanceMultiplierPerLevel;
            this.movementSpeedMultiplierPerLevel = movementSpeedMultiplierPerLevel;
            this.followRangeMultiplierPerLevel = followRangeMultiplierPerLevel;
        }
    }

    /**
     * Sets distance per level to 100.0 for the overworld, 75.0 for the nether and 50.0 for the
     * end. Tier 1 enables max health and attack damage, tier 2 adds armor, tier 3 adds armor
     * toughness and follow range, and tiers 4 to 9 enable all seven. No multiplier decreases from
     * one tier to the next. load builds one of these as its merge template, so edits here also
     * reach existing files.
     */
    public MobDifficultyRPGConfig() {
        // Overworld
        DimensionConfig overworldConfig = new DimensionConfig(100.0, false);
        overworldConfig.tiers.put(1, new TierConfig(true, true, false, false, false, false, false,
                0.005, 0.001, 0.0, 0.0, 0.0, 0.0, 0.0));
        overworldConfig.tiers.put(2, new TierConfig(true, true, true, false, false, false, false,
                0.01, 0.002, 0.001, 0.0, 0.0, 0.0, 0.0));
        overworldConfig.tiers.put(3, new TierConfig(true, true, true, true, false, false, true,
                0.015, 0.003, 0.002, 0.001, 0.0, 0.0, 0.001));
        overworldConfig.tiers.put(4, new TierConfig(true, true, true, true, true, true, true,
                0.02, 0.004, 0.002, 0.001, 0.005, 0.00005, 0.001));
        overworldConfig.tiers.put(5, new TierConfig(true, true, true, true, true, true, true,
                0.025, 0.005, 0.0025, 0.0015, 0.006, 0.00006, 0.0015));
        overworldConfig.tiers.put(6, new TierConfig(true, true, true, true, true, true, true,
                0.03, 0.006, 0.003, 0.002, 0.007, 0.00007, 0.002));
        overworldConfig.tiers.put(7, new TierConfig(true, true, true, true, true, true, true,
                0.035, 0.007, 0.0035, 0.0025, 0.008, 0.00008, 0.0025));
        overworldConfig.tiers.put(8, new TierConfig(true, true, true, true, true, true, true,
                0.040, 0.008, 0.004, 0.003, 0.009, 0.00009, 0.003));
        overworldConfig.tiers.put(9, new TierConfig(true, true, true, true, true, true, true,
                0.045, 0.010, 0.0045, 0.0035, 0.010, 0.00010, 0.0035));
        // A dimension with no matching key, or one set to use overworld defaults, is given this
        // entry by ServerPlayerEntityMixin.
        dimensionSettings.put("minecraft:overworld", overworldConfig);

        // Nether
        DimensionConfig netherConfig = new DimensionConfig(75.0, false);
        netherConfig.tiers.put(1, new TierConfig(true, true, false, false, false, false, false,
                0.030, 0.006, 0.0, 0.0, 0.0, 0.0, 0.0));
        netherConfig.tiers.put(2, new TierConfig(true, true, true, false, false, false, false,
                0.034, 0.007, 0.0025, 0.0, 0.0, 0.0, 0.0));
        netherConfig.tiers.put(3, new TierConfig(true, true, true, true, false, false, true,
                0.038, 0.008, 0.0025, 0.0012, 0.0, 0.0, 0.0012));
        netherConfig.tiers.put(4, new TierConfig(true, true, true, true, true, true, true,
                0.042, 0.009, 0.0025, 0.0012, 0.006, 0.00060, 0.0012));
        netherConfig.tiers.put(5, new TierConfig(true, true, true, true, true, true, true,
                0.046, 0.010, 0.0030, 0.0016, 0.007, 0.00070, 0.0016));
        netherConfig.tiers.put(6, new TierConfig(true, true, true, true, true, true, true,
                0.050, 0.011, 0.0035, 0.0020, 0.008, 0.00080, 0.0020));
        netherConfig.tiers.put(7, new TierConfig(true, true, true, true, true, true, true,
                0.054, 0.012, 0.0040, 0.0025, 0.009, 0.00090, 0.0025));
        netherConfig.tiers.put(8, new TierConfig(true, true, true, true, true, true, true,
                0.058, 0.013, 0.0045, 0.0030, 0.010, 0.00100, 0.0030));
        netherConfig.tiers.put(9, new TierConfig(true, true, true, true, true, true, true,
                0.062, 0.014, 0.0050, 0.0035, 0.011, 0.00110, 0.0035));
        dimensionSettings.put("minecraft:the_nether", netherConfig);

        // End
        DimensionConfig endConfig = new DimensionConfig(50.0, false);
        endConfig.tiers.put(1, new TierConfig(true, true, false, false, false, false, false,
                0.050, 0.008, 0.0, 0.0, 0.0, 0.0, 0.0));
        endConfig.tiers.put(2, new TierConfig(true, true, true, false, false, false, false,
                0.055, 0.0095, 0.0030, 0.0, 0.0, 0.0, 0.0));
        endConfig.tiers.put(3, new TierConfig(true, true, true, true, false, false, true,
                0.060, 0.0105, 0.0050, 0.0015, 0.0, 0.0, 0.0150));
        endConfig.tiers.put(4, new TierConfig(true, true, true, true, true, true, true,
                0.065, 0.0120, 0.0070, 0.0015, 0.0080, 0.0010, 0.0150));
        endConfig.tiers.put(5, new TierConfig(true, true, true, true, true, true, true,
                0.070, 0.0135, 0.0075, 0.0020, 0.0090, 0.0020, 0.0200));
        endConfig.tiers.put(6, new TierConfig(true, true, true, true, true, true, true,
                0.075, 0.0150, 0.0077, 0.0025, 0.0100, 0.0030, 0.0250));
        endConfig.tiers.put(7, new TierConfig(true, true, true, true, true, true, true,
                0.080, 0.0165, 0.0079, 0.0030, 0.0110, 0.0040, 0.0300));
        endConfig.tiers.put(8, new TierConfig(true, true, true, true, true, true, true,
                0.085, 0.0180, 0.0085, 0.0035, 0.0120, 0.0050, 0.0350));
        endConfig.tiers.put(9, new TierConfig(true, true, true, true, true, true, true,
                0.090, 0.0195, 0.0090, 0.0040, 0.0130, 0.0060, 0.0400));
        dimensionSettings.put("minecraft:the_end", endConfig);
    }

    /**
     * Returns a non-null config on every path. If the file is missing, defaults are written and
     * returned. If the file reads back as null, defaults are written over it. Otherwise missing
     * defaults are merged in and the file is written only when something was added. A failure
     * while reading or merging returns defaults and leaves the file untouched.
     */
    public static MobDifficultyRPGConfig load(File configDir) {
        File file = new File(configDir, "mobdifficultyrpg.json");
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // Gson runs the no-argument constructor and then overwrites only the fields
                // present in the JSON, so a file without a dimensionSettings key keeps all
                // built-in dimensions. Malformed JSON throws an unchecked exception, which the
                // generic catch handles.
                MobDifficultyRPGConfig loadedConfig = gson.fromJson(reader, MobDifficultyRPGConfig.class);

                // Gson yields null for an empty file.
                if (loadedConfig == null) {
                    System.err.println("Warning: Config file is empty or invalid. Creating default config.");
                    loadedConfig = new MobDifficultyRPGConfig();
                    saveConfig(file, loadedConfig, gson);
                } else {
                    // Used only as a source of entries, which are moved by reference into
                    // loadedConfig.
                    MobDifficultyRPGConfig defaultTemplate = new MobDifficultyRPGConfig();
                    boolean updated = false;

                    // Add missing dimension settings
                    for (Map.Entry<String, DimensionConfig> entry : defaultTemplate.dimensionSettings.entrySet()) {
                        // Only absent dimension keys are filled, and a present dimension keeps its
                        // own distancePerLevel and useOverworldDefaults. Example: a file listing
                        // only the overworld with tiers 1 to 5 gains the whole nether and end
                        // entries plus overworld tiers 6 to 9.
                        if (!loadedConfig.dimensionSettings.containsKey(entry.getKey())) {
                            loadedConfig.dimensionSettings.put(entry.getKey(), entry.getValue());
                            updated = true;
                        } else {
                            // Add missing tiers within existing dimensions
                            DimensionConfig defaultDim = entry.getValue();
                            DimensionConfig loadedDim = loadedConfig.dimensionSettings.get(entry.getKey());
                            for (Map.Entry<Integer, TierConfig> tierEntry : defaultDim.tiers.entrySet()) {
                                // Existing tiers are never modified, and tier numbers outside the
                                // defaults, such as 10, are kept.
                                if (!loadedDim.tiers.containsKey(tierEntry.getKey())) {
                                    loadedDim.tiers.put(tierEntry.getKey(), tierEntry.getValue());
                                    updated = true;
                                }
                            }
                        }
                    }

                    // A file that is already complete is left unchanged on disk.
                    if (updated) {
                        System.out.println("Updating existing config file with new default dimension and tier settings.");
                        saveConfig(file, loadedConfig, gson);
                    }
                }

                return loadedConfig;
            } catch (IOException e) {
                System.err.println("Error reading config file: " + e.getMessage());
                System.err.println("Falling back to default config due to I/O error.");
                return new MobDifficultyRPGConfig();
            } catch (Exception e) {
                System.err.println("An unexpected error occurred while loading config: " + e.getMessage());
                System.err.println("Falling back to default config due to unexpected error.");
                return new MobDifficultyRPGConfig();
            }
        } else {
            // Create and save default config if file doesn't exist
            MobDifficultyRPGConfig defaultConfig = new MobDifficultyRPGConfig();
            // If the write fails, for instance because configDir does not exist, the private
            // saveConfig only logs it and the in-memory defaults are still returned.
            saveConfig(file, defaultConfig, gson);
            return defaultConfig;
        }
    }

    public static void saveConfig(File file, MobDifficultyRPGConfig config) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        saveConfig(file, config, gson);
    }

    private static void saveConfig(File file, MobDifficultyRPGConfig config, Gson gson) {
        // FileWriter truncates any existing file, and a write failure is logged, not thrown.
        try (FileWriter writer = new FileWriter(file)) {
            gson.toJson(config, writer);
        } catch (IOException e) {
            System.err.println("Error writing config file: " + e.getMessage());
        }
    }
}
