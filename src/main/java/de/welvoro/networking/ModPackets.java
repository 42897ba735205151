package de.welvoro.networking;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ModPackets {

    /**
     * The client must register its receiver under this same identifier.
     */
    public static final class_2960 LEVEL_UPDATE_PACKET_ID = new class_2960("mobdifficultyrpg", "level_update");

    /**
     * Sends the player's current level to the specified client.
     * @param player The player to send the update to.
     * @param currentLevel The player's current level.
     */
    public static void sendLevelUpdate(class_3222 player, int currentLevel) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // The payload is one int only, so the receiver must read exactly that.
        buf.writeInt(currentLevel);

        ServerPlayNetworking.send(player, LEVEL_UPDATE_PACKET_ID, buf);
    }
}
