// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): attributes from its type and health within 0..max.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private float health;

    protected class_1309(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
        entityType.defaultAttributes.forEach((attribute, base) -> attributes.put(attribute, new class_1324(base)));
        health = method_6063();
    }

    public class_1324 method_5996(class_1320 attribute) { // getAttributeInstance
        return attributes.get(attribute);
    }

    public double method_26826(class_1320 attribute) { // getAttributeValue
        // An attribute the type lacks fails here with a NullPointerException; the game's attribute
        // container throws IllegalArgumentException instead.
        return attributes.get(attribute).method_6194();
    }

    public float method_6063() { // getMaxHealth
        return (float) method_26826(class_5134.field_23716);
    }

    public float method_6032() { // getHealth
        return health;
    }

    public void method_6033(float health) { // setHealth
        this.health = Math.max(0, Math.min(health, method_6063()));
    }
}
