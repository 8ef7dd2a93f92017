/*
 * Defines a payload carrying a velocity change vector and a target identifier string, with its
 * channel id and a codec that writes the vector first and the string second. The record declares
 * no handler method, so it fixes only the wire format.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public record SEntitySpeedModification(Vector3f speedChange, String targetID) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SEntitySpeedModification> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sentityspeedmodification"));

    /**
     * Decoding reads the vector, then the string, and passes both to the canonical constructor in
     * that order.
     */
    public static final StreamCodec<ByteBuf, SEntitySpeedModification> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F, SEntitySpeedModification::speedChange,
            ByteBufCodecs.STRING_UTF8, SEntitySpeedModification::targetID,
            SEntitySpeedModification::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
