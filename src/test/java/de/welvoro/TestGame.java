package de.welvoro;

import java.util.HashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;

/**
 * Starts the stand-in game once, which starts the mod through the loader, and opens worlds with the spawn at 0 64 0.
 */
public final class TestGame {
    public static class_310 start() {
        return class_310.start();
    }

    public static class_3218 world(String dimension) {
        // Each world gets its own empty save map, so worlds opened here share nothing.
        return new class_3218(new class_2960("minecraft", dimension), new class_2338(0, 64, 0), new HashMap<>());
    }

    /** Places the entity the given number of blocks east of the centre of the spawn block, then spawns it. */
    public static <T extends class_1297> T spawn(class_3218 world, T entity, double distance) {
        // The 0.5 offsets put the entity at the centre of a block, as the spawn point is measured.
        entity.setPosition(0.5 + distance, 64.5, 0.5);
        world.method_8649(entity);
        return entity;
    }
}
