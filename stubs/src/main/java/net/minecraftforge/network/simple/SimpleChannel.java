// Stand-in for Forge's SimpleChannel: each message crosses as bytes, as on the wire.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public static ServerPlayer serverPlayer; // the integrated server's player of this client, set by the host
    private final List<Message<?>> messages = new ArrayList<>();

    private record Message<MSG>(Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        void deliver(Object message, ServerPlayer sender) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            encoder.accept(type.cast(message), buf);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.accept(decoder.apply(buf), () -> context);
        }
    }

    /**
     * Index is ignored, unlike Forge, which uses it as the packet discriminator.
     */
    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(type, encoder, decoder, handler));
    }

    public void sendToServer(Object message) { deliver(message, serverPlayer); }

    /**
     * Ignores the target and handles locally with a null sender, whereas Forge sends to the
     * target's client.
     */
    public void send(PacketDistributor.PacketTarget target, Object message) { deliver(message, null); }

    private void deliver(Object message, ServerPlayer sender) {
        messages.stream().filter(m -> m.type == message.getClass()).forEach(m -> m.deliver(message, sender));
    }
}
