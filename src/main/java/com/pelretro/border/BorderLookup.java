package com.pelretro.border;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Dist-safe helpers: resolves a dimension's fake borders (client render cache on the client, saved data on the
 * server) and collects the wall shapes that could intersect a swept collision box.
 */
public final class BorderLookup {
    private BorderLookup() {
    }

    public static Collection<FakeBorder> borders(Level level) {
        // When m_5776_ is true the client cache is used, and it returns nothing for any dimension
        // other than the one it was last filled for.
        if (level.m_5776_()) {
            return ClientBorderCache.get(level.m_46472_());
        }
        if (level instanceof ServerLevel serverLevel) {
            return PelreTroSavedData.get(serverLevel).all();
        }
        // Any other level has no saved data, so it has no borders.
        return List.of();
    }

    /** All fake-border wall shapes in {@code level} intersecting {@code sweptBox}. */
    public static List<VoxelShape> collectWallShapes(Level level, AABB sweptBox) {
        Collection<FakeBorder> borders = borders(level);
        // Early exit avoids allocating a result list in the common case of no borders.
        if (borders.isEmpty()) {
            return List.of();
        }
        List<VoxelShape> result = new ArrayList<>();
        for (FakeBorder border : borders) {
            for (VoxelShape wall : border.getWallShapes(level)) {
                if (!wall.m_83281_() && wall.m_83215_().m_82381_(sweptBox)) {
                    result.add(wall);
                }
            }
        }
        return result;
    }
}
