// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): a server dimension that keeps its spawned entities
// and its persistent states; save() writes the states into the save that a new ServerWorld can be opened on.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();
    private final class_26 persistentStateManager;

    public class_3218(class_2960 dimension, class_2338 spawnPos, Map<String, class_2487> save) {
        super(dimension, spawnPos, false);
        this.persistentStateManager = new class_26(save);
    }

    /**
     * Always true here; Minecraft returns false for a duplicate entity.
     */
    public boolean method_8649(class_1297 entity) { // spawnEntity
        return entities.add(entity);
    }

    public class_26 method_17983() { // getPersistentStateManager
        return persistentStateManager;
    }

    public void save() {
        persistentStateManager.save();
    }
}
