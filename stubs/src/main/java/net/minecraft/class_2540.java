// Stand-in for Minecraft 1.20.1's PacketByteBuf (class_2540): a packet's bytes on a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public ByteBuf writeInt(int value) { return parent.writeInt(value); }
    public int readInt() { return parent.readInt(); }
    public class_2540 copy() { return new class_2540(parent.copy()); }
}
