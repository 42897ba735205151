// Stand-in for Minecraft 1.20.1's TextRenderer (class_327): no font here, every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    private static final int CHARACTER_WIDTH = 6;
    public final int field_2000 = 9; // fontHeight

    public int method_27525(class_2561 text) { // getWidth
        return method_1727(text.getString());
    }

    public int method_1727(String string) { // getWidth
        return string.length() * CHARACTER_WIDTH;
    }
}
