package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SAddffect(String effect, int duration, int amplifier, boolean visible) implements CustomPacketPayload {
    public static final Type<SAddffect> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "saddeffect"));

    public static final StreamCodec<ByteBuf, SAddffect> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SAddffect::effect,
            ByteBufCodecs.VAR_INT,
            SAddffect::duration,
            ByteBufCodecs.VAR_INT,
            SAddffect::amplifier,
            ByteBufCodecs.BOOL,
            SAddffect::visible,
            SAddffect::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
