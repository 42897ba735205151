// Stand-in for Minecraft 1.20.1's Style (class_2583): here only a text colour (RGB, or null to keep the parent's).
package net.minecraft;

public record class_2583(Integer color) {
    public class_2583 method_36139(int rgb) { // withColor
        return new class_2583(rgb & 0xFFFFFF);
    }
}
