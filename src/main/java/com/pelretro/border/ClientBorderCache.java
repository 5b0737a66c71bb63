/*
 * Holds the client's borders for one dimension at a time. set replaces both the dimension key and
 * the name-keyed map. get hands back borders only for that same dimension, and clear empties both.
 */
package com.pelretro.border;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The client-side copy of the borders for a single dimension.
 */
public final class ClientBorderCache {
    private static volatile ResourceKey<Level> dimension;
    private static volatile Map<String, FakeBorder> borders = Collections.emptyMap();

    private ClientBorderCache() {
    }

    public static void set(ResourceKey<Level> dim, Collection<FakeBorder> newBorders) {
        Map<String, FakeBorder> map = new HashMap<>();
        for (FakeBorder b : newBorders) {
            // A later border with the same name overwrites an earlier one, so duplicate names
            // collapse to the last one given.
            map.put(b.name(), b);
        }
        dimension = dim;
        borders = map;
    }

    public static ResourceKey<Level> dimension() {
        return dimension;
    }

    public static Collection<FakeBorder> get(ResourceKey<Level> dim) {
        // A null key, or any key other than the cached dimension, yields an empty list. This keeps
        // borders from another dimension from being returned.
        if (dim != null && dim.equals(dimension)) {
            return borders.values();
        }
        return Collections.emptyList();
    }

    public static Collection<FakeBorder> all() {
        return borders.values();
    }

    public static void clear() {
        dimension = null;
        borders = Collections.emptyMap();
    }
}
