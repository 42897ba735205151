// Stand-in for Minecraft 1.20.1's EntityAttributes (class_5134): the generic attributes.
package net.minecraft;

/**
 * Only seven generic attributes, each keyed by its id string, with no registry behind them.
 */
public class class_5134 {
    public static final class_1320 field_23716 = new class_1320("generic.max_health");
    public static final class_1320 field_23717 = new class_1320("generic.follow_range");
    public static final class_1320 field_23718 = new class_1320("generic.knockback_resistance");
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed");
    public static final class_1320 field_23721 = new class_1320("generic.attack_damage");
    public static final class_1320 field_23724 = new class_1320("generic.armor");
    public static final class_1320 field_23725 = new class_1320("generic.armor_toughness");
}
