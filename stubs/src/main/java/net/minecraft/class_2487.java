// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): named values, kept as they were put.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    /**
     * Keys keep their insertion order in this stub; the game's NbtCompound uses a HashMap, so its
     * key order is not kept.
     */
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) { entries.put(key, value); } // putInt
    public int method_10550(String key) { return entries.get(key) instanceof Integer value ? value : 0; } // getInt
    public void method_10556(String key, boolean value) { entries.put(key, value); } // putBoolean
    public boolean method_10577(String key) { return entries.get(key) instanceof Boolean value && value; } // getBoolean
    public void method_10566(String key, class_2487 element) { entries.put(key, element); } // put
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 value ? value : new class_2487(); } // getCompound
    public boolean method_10545(String key) { return entries.containsKey(key); } // contains
    public Set<String> method_10541() { return entries.keySet(); } // getKeys

    @Override
    public String toString() {
        return entries.toString();
    }
}
