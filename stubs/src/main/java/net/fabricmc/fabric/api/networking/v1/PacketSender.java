// Stand-in for Fabric API's PacketSender: only a type for packet receivers.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
