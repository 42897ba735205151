// Stand-in for Minecraft 1.20.1's FishEntity (class_1422), used here for cod.
package net.minecraft;

public class class_1422 extends class_1308 {
    protected class_1422(class_1299<? extends class_1422> entityType, class_1937 world) {
        super(entityType, world);
    }
}
