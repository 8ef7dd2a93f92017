// Stand-in for NeoForge's net.neoforged.neoforge.network.registration.NetworkRegistry (not NeoForge): the
// payload types registered through RegisterPayloadHandlersEvent, with codec, handler and allowed directions.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
    /** Host-facing: every registered payload by its type id. */
    public static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    /** flow null: both directions. */
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, PacketFlow flow, String version) {
        public boolean allows(PacketFlow direction) {
            return flow == null || flow == direction;
        }
    }

    static <T extends CustomPacketPayload> void register(Registration<T> registration) {
        if (PAYLOADS.containsKey(registration.type().id()))
            throw new IllegalArgumentException("Payload " + registration.type().id() + " is already registered");
        PAYLOADS.put(registration.type().id(), registration);
    }
}
