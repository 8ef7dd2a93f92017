/*
 * Defines a payload pairing an entity UUID, sent in its text form, with an int layer count, plus
 * its channel id and codec.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SIceDisksSourceLayers(String entityUUID, int layers) implements CustomPacketPayload {

    /**
     * Lets callers pass a UUID directly; toString gives the standard 36-character hyphenated form,
     * which UUID.fromString can parse back.
     */
    public SIceDisksSourceLayers(UUID entityUUID, int layers) {
        this(entityUUID.toString(), layers);
    }

    public static final Type<SIceDisksSourceLayers> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sicediskssourcelayers"));

    /**
     * The UUID travels as a string rather than as two longs, so the codec needs only the plain
     * UTF-8 string codec.
     */
    public static final StreamCodec<ByteBuf, SIceDisksSourceLayers> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SIceDisksSourceLayers::entityUUID,
            ByteBufCodecs.VAR_INT, SIceDisksSourceLayers::layers,
            SIceDisksSourceLayers::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
