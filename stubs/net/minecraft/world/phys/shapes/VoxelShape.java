// Stand-in for Minecraft's VoxelShape: here a single box.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB bounds;

    public VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    public boolean m_83281_() {
        return bounds.minX >= bounds.maxX || bounds.minY >= bounds.maxY || bounds.minZ >= bounds.maxZ;
    }

    /**
     * Returns the box even when it is empty; Minecraft throws.
     */
    public AABB m_83215_() {
        return bounds;
    }
}
