// Stand-in for NeoForge's net.neoforged.neoforge.network.PacketDistributor (not NeoForge): sends a payload
// through its registered STREAM_CODEC (encoded into a buffer and decoded again) to the registered handler,
// on the server (sender Host.serverPlayer) or on the client (Host.localPlayer).
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import standin.Host;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * The handler runs before this call returns, on the caller's thread; NeoForge sends over the
     * connection and the other side handles it later.
     */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload, PacketFlow.SERVERBOUND, Host.serverPlayer);
        for (CustomPacketPayload p : payloads) deliver(p, PacketFlow.SERVERBOUND, Host.serverPlayer);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // Any player but the host's server player gets nothing in this stub, silently.
        Player receiver = player == Host.serverPlayer ? Host.localPlayer : null;
        if (receiver == null) return; // no client is connected for that player
        deliver(payload, PacketFlow.CLIENTBOUND, receiver);
        for (CustomPacketPayload p : payloads) deliver(p, PacketFlow.CLIENTBOUND, receiver);
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
        NetworkRegistry.Registration<T> registration = (NetworkRegistry.Registration<T>) NetworkRegistry.PAYLOADS.get(payload.type().id());
        if (registration == null)
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered");
        if (!registration.allows(flow))
            throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent " + flow);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = registration.codec();
        codec.encode(buffer, (T) payload);
        T received = codec.decode(buffer);
        if (buffer.isReadable())
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
        IPayloadHandler<T> handler = registration.handler();
        handler.handle(received, new Context(receiver, flow));
    }
}
