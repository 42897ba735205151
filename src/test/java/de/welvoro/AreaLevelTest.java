/*
 * Checks that a player's tick on the server passes its area level to the client, and that the
 * client's value changes only on the client's next tick. levelAt builds a fresh player in the
 * named dimension, the given number of blocks east of spawn, and resets the client value. It then
 * ticks the player, confirms nothing has arrived yet, ticks the client and returns what arrived.
 */
package de.welvoro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.welvoro.client.MobDifficultyClient;

import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The ServerPlayerEntityMixin sends the player's area level each tick; the client takes it on its next tick. */
class AreaLevelTest {
    private final class_310 client = TestGame.start();

    private int levelAt(String dimension, double distance) {
        class_3218 world = TestGame.world(dimension);
        class_3222 player = new class_3222(world);
        player.setPosition(0.5 + distance, 64.5, 0.5);
        // -1 marks "nothing received", so a value left over from an earlier call cannot pass as
        // this call's result.
        MobDifficultyClient.currentClientLevel = -1;
        player.method_5773();
        // The player's tick alone must not change the client value.
        assertEquals(-1, MobDifficultyClient.currentClientLevel);
        client.tick();
        return MobDifficultyClient.currentClientLevel;
    }

    @Test
    void theClientGetsTheAreaLevelOfWhereThePlayerStands() {
        // The expected values fit 100 blocks per level in the overworld (2500 gives 25) and 75 in
        // the nether (750 gives 10). Standing at spawn reports 1, not 0.
        assertEquals(25, levelAt("overworld", 2500));
        assertEquals(10, levelAt("the_nether", 750));
        assertEquals(1, levelAt("overworld", 0));
        assertEquals(30, levelAt("unknown", 3000));
    }
}
