// Stand-in for Minecraft 1.20.1's KeyBinding (class_304): each binding counts the presses of its key until read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
        ALL.add(this);
    }

    /**
     * Counts for every binding on the code; Minecraft counts one per key.
     */
    public static void onKeyPressed(int code) {
        ALL.stream().filter(binding -> binding.code == code).forEach(binding -> binding.timesPressed++);
    }

    public boolean method_1436() { // wasPressed
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
