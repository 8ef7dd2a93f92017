// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.PayloadRegistrar (not NeoForge):
// registers payload types with their codec and handler for one or both directions.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, null, version));
        return this;
    }
}
