// Stand-in for Minecraft 1.20.1's Tooltip (class_7919): the text shown when hovering a widget.
package net.minecraft;

public record class_7919(class_2561 text) {
    public static class_7919 method_47407(class_2561 text) { // of
        return new class_7919(text);
    }
}
