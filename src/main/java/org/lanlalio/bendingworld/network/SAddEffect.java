/*
 * Carries a client's request for a mob effect on itself, written as name, duration, amplifier and
 * visibility; PacketHandler.handleSAddEffect acts only on "jump".
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SAddEffect(String effect, int duration, int amplifier, boolean visible) implements CustomPacketPayload {
    public static final Type<SAddEffect> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "saddeffect"));

    /**
     * Fields are written and read in exactly this order; duration and amplifier go as
     * variable-length ints.
     */
    public static final StreamCodec<ByteBuf, SAddEffect> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SAddEffect::effect,
            ByteBufCodecs.VAR_INT,
            SAddEffect::duration,
            ByteBufCodecs.VAR_INT,
            SAddEffect::amplifier,
            ByteBufCodecs.BOOL,
            SAddEffect::visible,
            SAddEffect::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
