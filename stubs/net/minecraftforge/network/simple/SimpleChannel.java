// Stand-in for Forge 47 (not Forge's code): a channel of indexed messages. Sending to the server encodes the
// message, decodes it on the other end and hands it to its handler with the connection's server player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import standin.Game;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Byte, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>((byte) index, encoder, decoder, handler);
        byType.put(messageType, message);
        byIndex.put(message.index, message);
    }

    public <M> void sendToServer(M message) {
        FriendlyByteBuf buf = encode(message);
        // Decodes and handles the message at once on the calling thread, with the server player as
        // sender, where Forge sends the bytes over the connection and handles them later on the
        // network thread.
        decodeAndHandle(buf, new NetworkEvent.Context(Game.serverPlayer()));
    }

    @SuppressWarnings("unchecked")
    private <M> FriendlyByteBuf encode(M message) {
        Message<M> codec = (Message<M>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte(codec.index);
        codec.encoder.accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private <M> void decodeAndHandle(FriendlyByteBuf buf, NetworkEvent.Context context) {
        Message<M> codec = (Message<M>) byIndex.get(buf.readByte());
        codec.handler.accept(codec.decoder.apply(buf), () -> context);
    }

    private record Message<M>(byte index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
