/*
 * Per-world persistent store that maps player UUIDs to integer levels, kept by the server world's
 * persistent state manager under a fixed name. get fetches the instance, using readNbt when saved
 * data exists and the no-argument constructor otherwise. method_75 writes the map as a compound of
 * UUID-string keys to ints under "PlayerLevels", which is the same layout readNbt parses.
 * setPlayerLevel flags the data as changed so the next save writes it.
 */
package de.welvoro;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;

public class MobDifficultySavedData extends class_18 {
    private static final String DATA_NAME = "mob_difficulty_rpg_data";
    private final Map<UUID, Integer> playerLevels = new HashMap<>();

    @Override
    public class_2487 method_75(class_2487 nbt) { // writeNbt
        class_2487 levelsNbt = new class_2487();
        for (Map.Entry<UUID, Integer> entry : playerLevels.entrySet()) { levelsNbt.method_10569(entry.getKey().toString(), entry.getValue()); }
        nbt.method_10566("PlayerLevels", levelsNbt); return nbt;
    }
    public static MobDifficultySavedData readNbt(class_2487 nbt) {
        MobDifficultySavedData data = new MobDifficultySavedData();
        if (nbt.method_10545("PlayerLevels")) {
            class_2487 levelsNbt = nbt.method_10562("PlayerLevels");
            // Every key must parse as a UUID; UUID.fromString throws on a malformed key, which
            // aborts the whole load.
            for (String key : levelsNbt.method_10541()) { data.playerLevels.put(UUID.fromString(key), levelsNbt.method_10550(key)); }
        } return data;
    }
    /**
     * A player with no stored entry reads as level 0.
     */
    public int getPlayerLevel(UUID playerUUID) { return playerLevels.getOrDefault(playerUUID, 0); }
    public void setPlayerLevel(UUID playerUUID, int level) { playerLevels.put(playerUUID, level); method_80(); }
    /**
     * Only a server world has a persistent state manager, so any other world throws.
     */
    public static MobDifficultySavedData get(class_1937 world) { // getOrCreate
        if (world instanceof class_3218 serverWorld) {
            class_26 manager = serverWorld.method_17983();
            return manager.method_17924(MobDifficultySavedData::readNbt, MobDifficultySavedData::new, DATA_NAME);
        } throw new IllegalArgumentException("World must be a ServerWorld!");
    }
}
