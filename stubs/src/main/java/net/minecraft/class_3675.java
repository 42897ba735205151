// Stand-in for Minecraft 1.20.1's InputUtil (class_3675): only the key type is needed.
package net.minecraft;

public class class_3675 {
    public enum class_307 { // Type
        field_1668 // KEYSYM
    }
}
