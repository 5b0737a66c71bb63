/*
 * Describes one square border and lazily builds four collision cuboids around it. Its edges are
 * the centre plus or minus half the size. getWallShapes builds the cuboids just outside those
 * edges and reuses them while the level's padded height range stays the same. Name, centre and
 * size never change after construction; withSize gives a new instance. save/load and write/read
 * carry the same four fields, for storage and for network transfer.
 */
package com.pelretro.border;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A single fake world border: a square of {@link #size()} x {@link #size()} blocks centred on
 * ({@link #centerX()}, {@link #centerZ()}).
 */
public final class FakeBorder {
    /** Thickness of the invisible collision walls, in blocks. */
    public static final double WALL_THICKNESS = 0.25;
    /** Extra vertical padding added above and below the build limit for the invisible wall cuboids. */
    public static final int VERTICAL_PADDING = 128;

    private final String name;
    private final double centerX;
    private final double centerZ;
    private final double size;

    /**
     * Stays null until the first getWallShapes call. cachedMinY and cachedMaxY record the padded
     * range these shapes were built for.
     */
    private List<VoxelShape> cachedShapes;
    private int cachedMinY;
    private int cachedMaxY;

    public FakeBorder(String name, double centerX, double centerZ, double size) {
        this.name = name;
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.size = size;
    }

    public String name() {
        return name;
    }

    public double centerX() {
        return centerX;
    }

    public double centerZ() {
        return centerZ;
    }

    public double size() {
        return size;
    }

    /**
     * Returns a new instance instead of changing this one, so the new border starts with an empty
     * shape cache.
     */
    public FakeBorder withSize(double newSize) {
        return new FakeBorder(name, centerX, centerZ, newSize);
    }

    private double minX() {
        // Example: centreX 0 and size 100 give minX -50 and maxX 50; the z edges follow the same
        // rule.
        return centerX - size / 2.0;
    }

    private double maxX() {
        return centerX + size / 2.0;
    }

    private double minZ() {
        return centerZ - size / 2.0;
    }

    private double maxZ() {
        return centerZ + size / 2.0;
    }

    /**
     * The four invisible wall collision shapes (west, east, north, south) spanning the dimension's build height.
     * Results are cached and rebuilt only when the height range changes.
     */
    public synchronized List<VoxelShape> getWallShapes(LevelHeightAccessor level) {
        // The two height values are each pushed 128 beyond the level's range. The cache is rebuilt
        // whenever either padded bound differs from the pair it was built for.
        int minY = level.m_141937_() - VERTICAL_PADDING;
        int maxY = level.m_151558_() + VERTICAL_PADDING;
        if (cachedShapes == null || cachedMinY != minY || cachedMaxY != maxY) {
            cachedShapes = buildWallShapes(minY, maxY);
            cachedMinY = minY;
            cachedMaxY = maxY;
        }
        return cachedShapes;
    }

    private List<VoxelShape> buildWallShapes(double minY, double maxY) {
        double t = WALL_THICKNESS;
        double minX = minX();
        double maxX = maxX();
        double minZ = minZ();
        double maxZ = maxZ();

        // Each wall lies fully outside the square and is 0.25 thick, so its inner face sits
        // exactly on the edge; with minX -50 the west wall spans x -50.25 to -50. West and east
        // reach t past minZ and maxZ, and north and south reach t past minX and maxX, so the
        // corners are closed.
        VoxelShape west = Shapes.m_83048_(minX - t, minY, minZ - t, minX, maxY, maxZ + t);
        VoxelShape east = Shapes.m_83048_(maxX, minY, minZ - t, maxX + t, maxY, maxZ + t);
        VoxelShape north = Shapes.m_83048_(minX - t, minY, minZ - t, maxX + t, maxY, minZ);
        VoxelShape south = Shapes.m_83048_(minX - t, minY, maxZ, maxX + t, maxY, maxZ + t);
        return List.of(west, east, north, south);
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("name", name);
        tag.m_128347_("centerX", centerX);
        tag.m_128347_("centerZ", centerZ);
        tag.m_128347_("size", size);
        return tag;
    }

    public static FakeBorder load(CompoundTag tag) {
        return new FakeBorder(tag.m_128461_("name"), tag.m_128459_("centerX"), tag.m_128459_("centerZ"),
                tag.m_128459_("size"));
    }

    public void write(FriendlyByteBuf buf) {
        // The field order here must match read exactly: name, centerX, centerZ, then size.
        buf.m_130070_(name);
        buf.writeDouble(centerX);
        buf.writeDouble(centerZ);
        buf.writeDouble(size);
    }

    public static FakeBorder read(FriendlyByteBuf buf) {
        String name = buf.m_130277_();
        double centerX = buf.readDouble();
        double centerZ = buf.readDouble();
        double size = buf.readDouble();
        return new FakeBorder(name, centerX, centerZ, size);
    }
}
