/*
 * Spawns mobs at set distances east of the overworld spawn and checks their health and attribute
 * values after spawn scaling. The tests cover which entities are scaled, the dimension and tier
 * settings, a skeleton scaled through the arrow it fires, and the scaled flag kept in NBT. The
 * game is started once for the class. CONFIG is reset after each test because some tests change
 * the shared static.
 */
package de.welvoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.welvoro.config.MobDifficultyRPGConfig;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1422;
import net.minecraft.class_1665;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Mobs are scaled by the ServerWorldMixin when they spawn, and keep their flag through NBT (MobEntityMixin). */
class MobScalingTest {
    private final class_3218 overworld = TestGame.world("overworld");

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @AfterEach
    void restoreConfig() {
        // Without this reset, the removed tier or the useOverworldDefaults switch would leak into
        // later tests.
        MobDifficultyRPG.CONFIG = new MobDifficultyRPGConfig();
    }

    private static double value(class_1309 entity, class_1320 attribute) {
        return entity.method_26826(attribute);
    }

    private class_1308 zombie(class_3218 world, double distance) {
        // Creates a zombie and spawns it the given distance east of the spawn block's centre, so
        // scaling happens during the spawn.
        return TestGame.spawn(world, class_1299.ZOMBIE.create(world), distance);
    }

    @Test
    void zombiesGetStrongerWithDistanceFromSpawn() {
        // At the overworld's 100 blocks per level, 5000 blocks is level 50 and 30000 is level 300.
        // Each value is a double, so it is compared within 1e-9.
        class_1308 level50 = zombie(overworld, 5000);
        assertEquals(25.0, level50.method_6063(), 1e-9);
        // The second check also reads 25.0, the same as the first, right after spawning.
        assertEquals(25.0, level50.method_6032(), 1e-9);
        assertEquals(3.15, value(level50, class_5134.field_23721), 1e-9);
        assertEquals(2.0, value(level50, class_5134.field_23724), 1e-9);
        assertEquals(35.0, value(level50, class_5134.field_23717), 1e-9);

        // Level 300 raises the first value to 110.0, against 25.0 at level 50. Two of the values
        // stay at 0.0 even this far out.
        class_1308 level300 = zombie(overworld, 30000);
        assertEquals(110.0, level300.method_6063(), 1e-9);
        assertEquals(5.7, value(level300, class_5134.field_23721), 1e-9);
        assertEquals(3.2, value(level300, class_5134.field_23724), 1e-9);
        assertEquals(0.0, value(level300, class_5134.field_23725), 1e-9);
        assertEquals(45.5, value(level300, class_5134.field_23717), 1e-9);
        assertEquals(0.23, value(level300, class_5134.field_23719), 1e-9);
        assertEquals(0.0, value(level300, class_5134.field_23718), 1e-9);
    }

    @Test
    void onlyUnscaledMobsAreScaled() {
        // A cod keeps 3.0 and a player keeps 20.0 at 30000 blocks, where a zombie would reach
        // 110.0.
        class_1422 cod = TestGame.spawn(overworld, class_1299.COD.create(overworld), 30000);
        assertEquals(3.0, cod.method_6063(), 1e-9);
        class_3222 player = TestGame.spawn(overworld, new class_3222(overworld), 30000);
        assertEquals(20.0, player.method_6063(), 1e-9);
        // Spawning an arrow that has no owner still succeeds.
        assertTrue(overworld.method_8649(class_1299.ARROW.create(overworld)));

        class_1308 zombie = zombie(overworld, 5000);
        // Spawning an already scaled zombie a second time leaves it at 25.0, so the scaling is not
        // applied twice.
        overworld.method_8649(zombie);
        assertEquals(25.0, zombie.method_6063(), 1e-9);
    }

    @Test
    void scalingFollowsTheDimensionAndTierSettings() {
        class_3218 unknown = TestGame.world("unknown");
        // In a dimension with no settings a zombie stays at 20.0, even though AreaLevelTest shows
        // such a dimension still has an area level.
        assertEquals(20.0, zombie(unknown, 5000).method_6063(), 1e-9);

        // Once the overworld entry's useOverworldDefaults is set, the unknown dimension scales
        // like the overworld: 25.0 at 5000 blocks.
        MobDifficultyRPG.CONFIG.dimensionSettings.get("minecraft:overworld").useOverworldDefaults = true;
        assertEquals(25.0, zombie(unknown, 5000).method_6063(), 1e-9);

        // Removing tier 1 leaves a level-50 overworld zombie at 20.0, so level 50 falls in tier 1.
        MobDifficultyRPG.CONFIG.dimensionSettings.get("minecraft:overworld").tiers.remove(1);
        assertEquals(20.0, zombie(overworld, 5000).method_6063(), 1e-9);
    }

    @Test
    void anArrowScalesTheSkeletonThatShotItOnce() {
        class_1308 skeleton = class_1299.SKELETON.create(overworld);
        // The skeleton itself is never spawned. It is only placed at 5000 blocks, so any scaling
        // must come from its arrows.
        skeleton.setPosition(5000.5, 64.5, 0.5);
        for (int shot = 0; shot < 2; shot++) {
            class_1665 arrow = class_1299.ARROW.create(overworld);
            arrow.setOwner(skeleton);
            TestGame.spawn(overworld, arrow, 5000);
        }
        // After two arrows, the skeleton shows one level-50 scaling (25.0 and 2.1), not two.
        assertEquals(25.0, skeleton.method_6063(), 1e-9);
        assertEquals(2.1, value(skeleton, class_5134.field_23721), 1e-9);
    }

    @Test
    void theScaledFlagIsSavedAndLoadedWithTheMob() {
        // Saving a spawned zombie writes the mobdifficultyrpg:scaled flag as true.
        class_2487 nbt = zombie(overworld, 5000).method_5647(new class_2487());
        assertTrue(nbt.method_10577("mobdifficultyrpg:scaled"));

        class_1308 loaded = class_1299.ZOMBIE.create(overworld);
        loaded.method_5651(nbt);
        TestGame.spawn(overworld, loaded, 30000);
        // Without the loaded flag, spawning at 30000 would give 110.0. It stays at 20.0, so the
        // loaded flag stops scaling.
        assertEquals(20.0, loaded.method_6063(), 1e-9);
    }
}
