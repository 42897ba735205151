/*
 * Exposes a per-mob scaled flag on mob entities, which MobScaler reads and sets.
 */
package de.welvoro.access;

public interface MobEntityAccess {
    boolean mobdifficulty_isScaled();
    void mobdifficulty_setScaled(boolean scaled);
}
