/*
 * Defines a payload carrying an element name as a string, with its channel id and a single-field
 * codec; the record declares no handler.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SSetElement(String element) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SSetElement> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "ssetelement"));

    /**
     * The name is free UTF-8 text, so whoever handles it decides which values count as valid
     * elements.
     */
    public static final StreamCodec<ByteBuf, SSetElement> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SSetElement::element,
            SSetElement::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
