/*
 * Applies one-time, distance-based stat scaling to a mob on the server. scaleMob drops players,
 * fish and living entities that are not mobs, then uses the flag exposed through MobEntityAccess
 * so a mob is scaled at most once. It picks the dimension's config, falling back to the
 * overworld's when that config allows defaults. It then turns distance from the world spawn into a
 * level and the level into a tier. The tier's config decides which attributes are multiplied by 1
 * plus a per-level factor times the level.
 */
package de.welvoro;

import de.welvoro.access.MobEntityAccess;
import de.welvoro.config.MobDifficultyRPGConfig;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1422;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class MobScaler {

    public static void scaleMob(class_1309 entity, class_3218 world) {
        // Scaling runs only on the server; null entities and client-side calls return before the
        // flag is touched.
        if (entity == null || entity.method_37908().method_8608()) { MobDifficultyRPG.LOGGER.debug("scaleMob aborted: entity null or client side"); return; }
        MobDifficultyRPG.LOGGER.debug("scaleMob called for entity: {}, class: {}", entity.method_5477().getString(), entity.getClass().getSimpleName());

        // Skip player entities
        if (entity instanceof class_1657) {
            MobDifficultyRPG.LOGGER.debug("Skipping scaling for player: {}", entity.method_5477().getString());
            return;
        }

        // Skip fish
        if (entity instanceof class_1422) {
            MobDifficultyRPG.LOGGER.debug("Skipping scaling for fish: {}", entity.method_5477().getString());
            return;
        }

        // Only mob entities carry the scaled flag, so this check must pass before the cast to
        // MobEntityAccess.
        if (!(entity instanceof class_1308 mob)) { MobDifficultyRPG.LOGGER.debug("Entity is not MobEntity, skipping: {}", entity.method_5477().getString()); return; }
        MobEntityAccess entityAccess = (MobEntityAccess) mob;
        if (entityAccess.mobdifficulty_isScaled()) { MobDifficultyRPG.LOGGER.debug("Entity {} already scaled (Mixin Flag). Skipping.", entity.method_5477().getString()); return; }
        MobDifficultyRPG.LOGGER.debug("Scaling entity: {}", entity.method_5477().getString());
        // The flag is set before any config lookup, so a mob that is skipped later for missing
        // config stays marked and is not retried.
        entityAccess.mobdifficulty_setScaled(true);

        MobDifficultyRPGConfig config = MobDifficultyRPG.CONFIG;
        String dimension = world.method_27983().method_29177().toString();
        MobDifficultyRPGConfig.DimensionConfig dimConfig = config.dimensionSettings.get(dimension);
        // An unconfigured overworld aborts. Any other dimension borrows the overworld config only
        // when that config's useOverworldDefaults is true.
        if (dimConfig == null) {
            if (dimension.equals("minecraft:overworld")) { MobDifficultyRPG.LOGGER.warn("No specific config found for overworld. Skipping scaling for {}.", entity.method_5477().getString()); return; }
            MobDifficultyRPGConfig.DimensionConfig overworldConfig = config.dimensionSettings.get("minecraft:overworld");
            if (overworldConfig != null && overworldConfig.useOverworldDefaults) { dimConfig = overworldConfig; }
            else { MobDifficultyRPG.LOGGER.warn("No specific or overworld config found for dimension {}. Skipping scaling for {}.", dimension, entity.method_5477().getString()); return; }
        }
        class_243 spawn = class_243.method_24953(world.method_43126());
        // This is the squared 3D distance to spawn; the square root is taken when the level is
        // computed.
        double squaredDistance = new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()).method_1025(spawn);
        // A non-positive distancePerLevel falls back to 100 blocks per level.
        double distPerLevel = dimConfig.distancePerLevel <= 0 ? 100 : dimConfig.distancePerLevel;
        // The level is truncated and floored at 1. For example, 1250 blocks at 100 per level gives
        // 12, and anything closer than 200 blocks gives 1.
        int level = Math.max(1, (int) (Math.sqrt(squaredDistance) / distPerLevel));
        MobDifficultyRPG.LOGGER.debug("Entity {} distance: {}, level: {}", entity.method_5477().getString(), Math.sqrt(squaredDistance), level);

        // Tiers band the level about every 125 levels: up to 125 is tier 1, 126 to 250 is tier 2,
        // and so on up to 876 to 999 for tier 8, with 1000 or more for tier 9. For example, level
        // 300 falls in tier 3.
        int tier;
        if (level >= 1000) { tier = 9; }
        else if (level >= 876) { tier = 8; }
        else if (level >= 751) { tier = 7; }
        else if (level >= 626) { tier = 6; }
        else if (level >= 501) { tier = 5; }
        else if (level >= 376) { tier = 4; }
        else if (level >= 251) { tier = 3; }
        else if (level >= 126) { tier = 2; }
        else { tier = 1; }
        MobDifficultyRPG.LOGGER.debug("Entity {} tier determined: {}", entity.method_5477().getString(), tier);

        // The tier's entry is looked up by tier number; a missing entry aborts scaling, but the
        // mob stays flagged.
        MobDifficultyRPGConfig.TierConfig tierConfig = dimConfig.tiers.get(tier);
        if (tierConfig == null) { MobDifficultyRPG.LOGGER.warn("No TierConfig found for tier {}. Skipping scaling for {}.", tier, entity.method_5477().getString()); return; }
        // Each multiplier is 1 + perLevel × level. For example, 0.01 per level at level 50 gives
        // 1.5, so a max health of 20 becomes 30. Health is then refilled to the new maximum;
        // without that, the mob would keep its old health below full.
        if (tierConfig.scaleMaxHealth) { double multiplier = 1.0 + (tierConfig.maxHealthMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23716); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling max health by multiplier: {}", multiplier); attr.method_6192(entity.method_6063() * multiplier); entity.method_6033(entity.method_6063()); } }
        // The remaining attributes multiply the current attribute value and store the result as
        // the new base. A mob without the attribute (a null instance) is left unchanged.
        if (tierConfig.scaleAttackDamage) { double multiplier = 1.0 + (tierConfig.attackDamageMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23721); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling attack damage by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23721) * multiplier); } }
        if (tierConfig.scaleArmor) { double multiplier = 1.0 + (tierConfig.armorMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23724); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling armor by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23724) * multiplier); } }
        if (tierConfig.scaleArmorToughness) { double multiplier = 1.0 + (tierConfig.armorToughnessMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23725); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling armor toughness by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23725) * multiplier); } }
        if (tierConfig.scaleKnockbackResistance) { double multiplier = 1.0 + (tierConfig.knockbackResistanceMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23718); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling knockback resistance by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23718) * multiplier); } }
        // Small factors grow quickly at high levels: 0.001 per level at level 1000 doubles
        // movement speed.
        if (tierConfig.scaleMovementSpeed) { double multiplier = 1.0 + (tierConfig.movementSpeedMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23719); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling movement speed by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23719) * multiplier); } }
        if (tierConfig.scaleFollowRange) { double multiplier = 1.0 + (tierConfig.followRangeMultiplierPerLevel * level); class_1324 attr = entity.method_5996(class_5134.field_23717); if (attr != null) { MobDifficultyRPG.LOGGER.debug("Scaling follow range by multiplier: {}", multiplier); attr.method_6192(entity.method_26826(class_5134.field_23717) * multiplier); } }
    }
}
