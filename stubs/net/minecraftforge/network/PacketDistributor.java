// Stand-in for Forge's PacketDistributor: which connected players a message reaches.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER =
            new PacketDistributor<>((target, player) -> player == target);
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION =
            new PacketDistributor<>((target, player) -> player.m_284548_().m_46472_().equals(target));

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
        this.reaches = reaches;
    }

    /**
     * Gives a predicate over players, not Forge's packet target.
     */
    public Predicate<ServerPlayer> with(Supplier<T> target) {
        return player -> reaches.test(target.get(), player);
    }
}
