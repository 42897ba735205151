package de.welvoro.util;

/**
 * Stores a flag on an entity telling whether its difficulty scaling has been applied.
 */
public interface IMobDifficultyEntity {
    /**
     * The prefix keeps these names apart from methods the entity already declares.
     */
    boolean mobdifficulty_isScaled();
    void mobdifficulty_setScaled(boolean scaled);
}
