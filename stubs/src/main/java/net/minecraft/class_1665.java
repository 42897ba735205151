// Stand-in for Minecraft 1.20.1's PersistentProjectileEntity (class_1665), used here for arrows, with the entity that shot it.
package net.minecraft;

public class class_1665 extends class_1297 {
    private class_1297 owner;

    protected class_1665(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
    }

    public class_1297 method_24921() { // getOwner
        return owner;
    }

    public void setOwner(class_1297 owner) {
        this.owner = owner;
    }
}
