// Stand-in for Forge's SimpleChannel: a message goes through real bytes to the one client of each player reached.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        messages.put(id, new Message<>(id, type, encoder, decoder, handler));
    }

    @SuppressWarnings("unchecked")
    public <M> void send(Predicate<ServerPlayer> target, M message) {
        Message<M> sent = (Message<M>) messages.values().stream()
                .filter(candidate -> candidate.type == message.getClass()).findFirst().orElseThrow();
        ByteBuf bytes = Unpooled.buffer();
        FriendlyByteBuf out = new FriendlyByteBuf(bytes);
        out.m_130130_(sent.id);
        sent.encoder.accept(message, out);
        // Forge delivers over the network and handles the message later on the client's thread;
        // here each chosen player's copy is decoded and handled at once, inside send.
        for (ServerPlayer player : MinecraftServer.current.players) {
            if (target.test(player)) {
                FriendlyByteBuf in = new FriendlyByteBuf(bytes.duplicate());
                messages.get(in.m_130242_()).receive(in);
            }
        }
    }

    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void receive(FriendlyByteBuf in) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            handler.accept(decoder.apply(in), () -> context);
        }
    }
}
