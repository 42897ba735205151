// Stand-in for Minecraft 1.20.1's RegistryKey (class_5321): the key of a registry entry, such as a dimension.
package net.minecraft;

public record class_5321<T>(class_2960 value) {
    public class_2960 method_29177() { // getValue
        return value;
    }
}
