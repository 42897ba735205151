// Stand-in for Minecraft 1.20.1's Entity (class_1297): type, world, position, tick and NBT save/load.
package net.minecraft;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private double x;
    private double y;
    private double z;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() { return world; } // getWorld
    public class_2561 method_5477() { return class_2561.method_43470(type.getName()); } // getName
    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5773() { // tick
    }

    /**
     * Only the subclass's own data is written here; the game's Entity.writeNbt also stores
     * position, motion, rotation, UUID and other shared entity data before the custom data.
     */
    public class_2487 method_5647(class_2487 nbt) { // writeNbt
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) { // readNbt
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) { // writeCustomDataToNbt
    }

    protected void method_5749(class_2487 nbt) { // readCustomDataFromNbt
    }
}
