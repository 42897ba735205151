// Stand-in for Minecraft 1.20.1's BlockPos (class_2338): integer block coordinates.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public int method_10263() { return x; } // getX
    public int method_10264() { return y; } // getY
    public int method_10260() { return z; } // getZ
}
