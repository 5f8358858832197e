// Stand-in for the Cooling Boots mod.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public final class SimpleChannel {
    /** The server-side player of this client's connection; set when the player joins. */
    public static ServerPlayer connectedPlayer;

    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    SimpleChannel() {}

    /**
     * The direction is ignored, so every message is handled as if it were sent to the server.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    /** Encodes the message, decodes it on the server and hands it to its handler there. */
    public void send(Object message, PacketDistributor target) {
        deliver(messages.get(message.getClass()), message);
    }

    private static <M> void deliver(MessageBuilder<M> builder, Object message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        builder.encoder.accept(builder.type.cast(message), buf);
        // The handler runs at once on the caller's thread, where Forge queues it on the main
        // thread, and the context's sender is always connectedPlayer.
        builder.handler.accept(builder.decoder.apply(buf), new CustomPayloadEvent.Context(connectedPlayer));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> handler;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            messages.put(type, this);
        }
    }
}
