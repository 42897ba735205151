// Stand-in for Fabric API's ServerPlayNetworking: client and server share this process, so a packet to a
// player is a copy of its bytes handed to the client's receiver for that channel.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        ClientPlayNetworking.receive(channelName, buf.copy());
    }
}
