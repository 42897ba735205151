// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): a player on the server, ticked each server tick.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world) {
        super(class_1299.PLAYER, world);
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
    }
}
