// Stand-in for Minecraft's Level: a dimension, here with no blocks or entities.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Level implements LevelHeightAccessor {
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final boolean nether;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        // Heights follow from the path the_nether alone, not from a dimension type as in
        // Minecraft.
        this.nether = dimension.m_135782_().path().equals("the_nether");
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public List<VoxelShape> m_183134_(Entity entity, AABB box) {
        return List.of();
    }

    @Override
    public int m_141937_() {
        return nether ? 0 : -64;
    }

    @Override
    public int m_151558_() {
        return nether ? 256 : 320;
    }
}
