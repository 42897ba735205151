/*
 * Checks that per-player levels kept in a world's saved data survive a save and are read back by a
 * new world object built on the same storage. It also checks that get returns one instance per
 * world and rejects a world of the wrong type.
 */
package de.welvoro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class MobDifficultySavedDataTest {
    private final class_2960 overworld = new class_2960("minecraft", "overworld");
    private final class_2338 spawn = new class_2338(0, 64, 0);

    @Test
    void playerLevelsAreKeptInTheWorldSave() {
        // Both world objects are built on this map, so the second world reads what the first one
        // saved into it.
        Map<String, class_2487> save = new HashMap<>();
        class_3218 world = new class_3218(overworld, spawn, save);
        UUID alex = UUID.randomUUID(), steve = UUID.randomUUID();
        MobDifficultySavedData data = MobDifficultySavedData.get(world);
        data.setPlayerLevel(alex, 12);
        data.setPlayerLevel(steve, 340);
        // Repeated get calls return the object already holding the levels, so the save below
        // writes those values.
        assertSame(data, MobDifficultySavedData.get(world));
        // The second world is built only after this save, so the levels reach it through the
        // shared map.
        world.save();

        MobDifficultySavedData reopened = MobDifficultySavedData.get(new class_3218(overworld, spawn, save));

        assertEquals(12, reopened.getPlayerLevel(alex));
        assertEquals(340, reopened.getPlayerLevel(steve));
        // A player with no stored level reads as 0.
        assertEquals(0, reopened.getPlayerLevel(UUID.randomUUID()));
        // A plain class_1937 (an anonymous subclass) is not a class_3218, and get throws
        // IllegalArgumentException for it.
        assertThrows(IllegalArgumentException.class, () -> MobDifficultySavedData.get(new class_1937(overworld, spawn, true) {}));
    }
}
