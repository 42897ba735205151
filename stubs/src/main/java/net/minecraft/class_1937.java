// Stand-in for Minecraft 1.20.1's World (class_1937): a dimension with its id, world spawn and side.
package net.minecraft;

public abstract class class_1937 {
    public final boolean field_9236; // isClient
    private final class_5321<class_1937> registryKey;
    private final class_2338 spawnPos;

    protected class_1937(class_2960 dimension, class_2338 spawnPos, boolean isClient) {
        this.registryKey = new class_5321<>(dimension);
        this.spawnPos = spawnPos;
        this.field_9236 = isClient;
    }

    public boolean method_8608() { return field_9236; } // isClient
    public class_2338 method_43126() { return spawnPos; } // getSpawnPos
    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey
}
