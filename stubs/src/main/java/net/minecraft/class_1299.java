// Stand-in for Minecraft 1.20.1's EntityType (class_1299): a name, a factory and the vanilla base attributes.
package net.minecraft;

import java.util.Map;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    /**
     * This stub keeps the base attribute values on the type itself; the game keeps them apart from
     * EntityType, in its default attribute registry.
     */
    public static final class_1299<class_1308> ZOMBIE = new class_1299<>("Zombie", class_1308::new, Map.of(
            class_5134.field_23716, 20.0, class_5134.field_23721, 3.0, class_5134.field_23724, 2.0, class_5134.field_23725, 0.0,
            class_5134.field_23718, 0.0, class_5134.field_23719, 0.23, class_5134.field_23717, 35.0));
    public static final class_1299<class_1308> SKELETON = new class_1299<>("Skeleton", class_1308::new, Map.of(
            class_5134.field_23716, 20.0, class_5134.field_23721, 2.0, class_5134.field_23724, 0.0, class_5134.field_23725, 0.0,
            class_5134.field_23718, 0.0, class_5134.field_23719, 0.25, class_5134.field_23717, 16.0));
    public static final class_1299<class_1422> COD = new class_1299<>("Cod", class_1422::new, Map.of(
            class_5134.field_23716, 3.0, class_5134.field_23719, 0.7, class_5134.field_23717, 16.0));
    public static final class_1299<class_1665> ARROW = new class_1299<>("Arrow", class_1665::new, Map.of());
    public static final class_1299<class_3222> PLAYER = new class_1299<>("Player", null, Map.of(
            class_5134.field_23716, 20.0, class_5134.field_23721, 1.0, class_5134.field_23719, 0.1));

    private final String name;
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    final Map<class_1320, Double> defaultAttributes;

    private class_1299(String name, BiFunction<class_1299<T>, class_1937, T> factory, Map<class_1320, Double> defaultAttributes) {
        this.name = name;
        this.factory = factory;
        this.defaultAttributes = defaultAttributes;
    }

    public T create(class_1937 world) {
        return factory.apply(this, world);
    }

    public String getName() {
        return name;
    }
}
