// Stand-in for Minecraft 1.20.1's Window (class_1041): a fixed scaled size of 427x240.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 427; } // getScaledWidth
    public int method_4502() { return 240; } // getScaledHeight
}
