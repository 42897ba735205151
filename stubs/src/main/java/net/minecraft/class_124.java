// Stand-in for Minecraft 1.20.1's Formatting (class_124): the chat colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1065(0xFFAA00); // GOLD

    final int color;

    class_124(int color) {
        this.color = color;
    }
}
