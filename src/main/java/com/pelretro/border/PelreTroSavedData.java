package com.pelretro.border;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent storage for the fake borders of a level, keyed by border name.
 */
public class PelreTroSavedData extends SavedData {
    public static final String ID = "pelretro_borders";

    /**
     * Insertion order is kept, so borders are saved in the order they were added and load restores
     * that order. resize replaces a value in place and keeps its position.
     */
    private final Map<String, FakeBorder> borders = new LinkedHashMap<>();

    public static PelreTroSavedData get(ServerLevel level) {
        // ID keys the stored entry. load reads an existing entry and the no-arg constructor makes
        // an empty one.
        return level.m_8895_().m_164861_(PelreTroSavedData::load, PelreTroSavedData::new, ID);
    }

    public static PelreTroSavedData load(CompoundTag tag) {
        PelreTroSavedData data = new PelreTroSavedData();
        // 10 = compound tag type
        ListTag list = tag.m_128437_("borders", 10);
        for (int i = 0; i < list.size(); i++) {
            FakeBorder border = FakeBorder.load(list.m_128728_(i));
            // If the stored list holds two borders with the same name, the later entry wins.
            data.borders.put(border.name(), border);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (FakeBorder border : borders.values()) {
            list.add(border.save(new CompoundTag()));
        }
        tag.m_128365_("borders", list);
        return tag;
    }

    public Collection<FakeBorder> all() {
        return borders.values();
    }

    public FakeBorder get(String name) {
        return borders.get(name);
    }

    public boolean contains(String name) {
        return borders.containsKey(name);
    }

    public boolean isEmpty() {
        return borders.isEmpty();
    }

    public int count() {
        return borders.size();
    }

    /** Adds a border. Returns false if a border with the same name already exists. */
    public boolean add(FakeBorder border) {
        // Never replaces an existing border. Use resize or remove first.
        if (borders.containsKey(border.name())) {
            return false;
        }
        borders.put(border.name(), border);
        // Each mutator calls m_77762_ only when the map actually changed.
        m_77762_();
        return true;
    }

    /** Removes a border by name. Returns false if it did not exist. */
    public boolean remove(String name) {
        if (borders.remove(name) != null) {
            m_77762_();
            return true;
        }
        return false;
    }

    /** Resizes a border. Returns false if it did not exist. */
    public boolean resize(String name, double newSize) {
        FakeBorder existing = borders.get(name);
        if (existing == null) {
            return false;
        }
        // The new value is stored under the old name, not under the name withSize returns.
        borders.put(name, existing.withSize(newSize));
        m_77762_();
        return true;
    }
}
