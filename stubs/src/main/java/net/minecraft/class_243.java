// Stand-in for Minecraft 1.20.1's Vec3d (class_243): a point in the world.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public static class_243 method_24953(class_2338 pos) { // ofCenter
        return new class_243(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5);
    }

    public double method_1025(class_243 other) { // squaredDistanceTo
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
