// Stand-in for Minecraft 1.20.1's Vec3d (class_243): a point in the world.
package net.minecraft;

public class class_243 {
    private final double x;
    private final double y;
    private final double z;

    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_243 method_24953(class_2338 pos) { // ofCenter
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public double method_1025(class_243 other) { // squaredDistanceTo
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
