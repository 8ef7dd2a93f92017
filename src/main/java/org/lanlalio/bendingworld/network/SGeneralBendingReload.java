/*
 * Defines a payload holding a single int reload value, with its channel id and codec; the record
 * declares no handler.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SGeneralBendingReload (int reload) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SGeneralBendingReload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sgeneralbendingreload"));

    /**
     * VAR_INT uses fewer bytes for small non-negative values, one byte up to 127, while any
     * negative value takes five.
     */
    public static final StreamCodec<ByteBuf, SGeneralBendingReload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SGeneralBendingReload::reload,
            SGeneralBendingReload::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
