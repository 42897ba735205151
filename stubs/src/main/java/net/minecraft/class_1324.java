// Stand-in for Minecraft 1.20.1's EntityAttributeInstance (class_1324): an entity's value of one attribute
// (no modifiers here, so the value is the base value).
package net.minecraft;

public class class_1324 {
    private double baseValue;

    public class_1324(double baseValue) {
        this.baseValue = baseValue;
    }

    public void method_6192(double baseValue) { this.baseValue = baseValue; } // setBaseValue
    public double method_6201() { return baseValue; } // getBaseValue
    public double method_6194() { return baseValue; } // getValue
}
