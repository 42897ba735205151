// Stand-in for Minecraft 1.20.1's PersistentStateManager (class_26): holds a world's persistent states by id
// and reads them from, and writes them to, the world's save (here a map of id to NBT).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> loadedStates = new HashMap<>();
    private final Map<String, class_2487> save;

    public class_26(Map<String, class_2487> save) {
        this.save = save;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) { // getOrCreate
        return (T) loadedStates.computeIfAbsent(id, key -> save.containsKey(key) ? readFunction.apply(save.get(key)) : supplier.get());
    }

    public void save() {
        loadedStates.forEach((id, state) -> {
            if (state.method_79()) {
                save.put(id, state.method_75(new class_2487()));
                state.method_78(false);
            }
        });
    }
}
