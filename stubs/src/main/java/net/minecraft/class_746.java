// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (class_746): only marks that the client is in a world.
package net.minecraft;

public class class_746 {
}
