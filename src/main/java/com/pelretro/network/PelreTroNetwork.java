/*
 * Owns the mod's single SimpleChannel and its one message, the border snapshot packet. register
 * must run before syncTo or syncDimension, because CHANNEL stays null until then. syncTo sends one
 * player the snapshot of their current level; syncDimension sends a level's snapshot to everyone
 * in that dimension.
 */
package com.pelretro.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Builds and dispatches the single packet channel used by this mod.
 */
public final class PelreTroNetwork {

    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;
    private static int nextId = 0;

    private PelreTroNetwork() {
    }

    public static void register() {
        // The same version string serves as both client and server check, so the two sides accept
        // each other only when both report "1".
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("pelretro", "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );
        CHANNEL.registerMessage(
                nextId++,
                ClientboundSyncBordersPacket.class,
                ClientboundSyncBordersPacket::encode,
                ClientboundSyncBordersPacket::decode,
                ClientboundSyncBordersPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static void syncTo(ServerPlayer player) {
        ServerLevel lvl = player.m_284548_();
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), ClientboundSyncBordersPacket.of(lvl));
    }

    public static void syncDimension(ServerLevel level) {
        // Targets every player in the level's dimension, which is why commands call it after each
        // successful change.
        CHANNEL.send(PacketDistributor.DIMENSION.with(level::m_46472_), ClientboundSyncBordersPacket.of(level));
    }
}
