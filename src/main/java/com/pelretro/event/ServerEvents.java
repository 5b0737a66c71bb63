/*
 * Resends the border snapshot of a player's current dimension to that player alone on login,
 * dimension change and respawn, so a client's cache always matches the dimension it is in. Each
 * handler checks for a ServerPlayer before syncing.
 */
package com.pelretro.event;

import com.pelretro.network.PelreTroNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps client caches in sync by re-broadcasting per-dimension borders on lifecycle events.
 */
@Mod.EventBusSubscriber(modid = "pelretro", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerEvents {

    private ServerEvents() {
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PelreTroNetwork.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PelreTroNetwork.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            PelreTroNetwork.syncTo(sp);
        }
    }
}
