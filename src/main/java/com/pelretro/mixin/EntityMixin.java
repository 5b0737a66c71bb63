/*
 * Redirects the level call inside Entity's m_20272_ that gathers the shapes an entity moves
 * against, and returns those shapes plus the border wall shapes that BorderLookup finds in the
 * same swept box, so moving entities are stopped by the walls too.
 */
package com.pelretro.mixin;

import com.pelretro.border.BorderLookup;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Adds the fake-border walls to the shapes that {@code Entity.collide} moves an entity against.
 */
@Mixin(value = Entity.class, remap = false)
public abstract class EntityMixin {

    @Redirect(method = "m_20272_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;"
            + "m_183134_(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/phys/AABB;)Ljava/util/List;"))
    private List<VoxelShape> pelretro$addWalls(Level level, Entity entity, AABB sweptBox) {
        // Copied into a new list so that appending never writes into the list the level returned.
        List<VoxelShape> shapes = new ArrayList<>(level.m_183134_(entity, sweptBox));
        shapes.addAll(BorderLookup.collectWallShapes(level, sweptBox));
        return shapes;
    }
}
