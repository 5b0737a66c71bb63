/*
 * Carries every fake border of one dimension from server to client and replaces that dimension's
 * client cache with it. The server builds it from a level, encode and decode must mirror each
 * other field for field, and handle applies the result on the client.
 */
package com.pelretro.network;

import com.pelretro.border.BorderLookup;
import com.pelretro.border.ClientBorderCache;
import com.pelretro.border.FakeBorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Full snapshot of fake borders within a single dimension.
 * Sent on login, dimension change, respawn, and after every add/remove/resize.
 */
public class ClientboundSyncBordersPacket {

    private final ResourceKey<Level> dimension;
    private final List<FakeBorder> borders;

    public ClientboundSyncBordersPacket(ResourceKey<Level> dimension, List<FakeBorder> borders) {
        this.dimension = dimension;
        this.borders = borders;
    }

    public static ClientboundSyncBordersPacket of(ServerLevel level) {
        // Copies the lookup's borders into a new list, so the packet holds its own list rather
        // than the one BorderLookup returned.
        return new ClientboundSyncBordersPacket(level.m_46472_(), new ArrayList<>(BorderLookup.borders(level)));
    }

    public static void encode(ClientboundSyncBordersPacket msg, FriendlyByteBuf buf) {
        // Written in the order dimension id, count, borders; decode reads them back in exactly
        // that order, and changing one side alone would misread every field after it.
        buf.m_130085_(msg.dimension.m_135782_());
        buf.m_130130_(msg.borders.size());
        for (FakeBorder b : msg.borders) {
            b.write(buf);
        }
    }

    public static ClientboundSyncBordersPacket decode(FriendlyByteBuf buf) {
        ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_, buf.m_130281_());
        int n = buf.m_130242_();
        List<FakeBorder> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add(FakeBorder.read(buf));
        }
        return new ClientboundSyncBordersPacket(dim, list);
    }

    public static void handle(ClientboundSyncBordersPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The cache update is queued rather than run on the network thread, and it runs only on a
        // client distribution, so a dedicated server never calls ClientBorderCache.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientBorderCache.set(msg.dimension, msg.borders)));
        c.setPacketHandled(true);
    }
}
