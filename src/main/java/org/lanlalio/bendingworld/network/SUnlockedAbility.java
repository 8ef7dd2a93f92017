/*
 * Payload carrying one ability name as a UTF-8 string. type() returns the shared TYPE so the
 * networking layer can match incoming data to this record.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SUnlockedAbility(String ability) implements CustomPacketPayload {
    public static final Type<SUnlockedAbility> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sunlockedability"));
    /**
     * The name travels as-is; nothing here checks that it names a known ability.
     */
    public static final StreamCodec<ByteBuf, SUnlockedAbility> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SUnlockedAbility::ability,
            SUnlockedAbility::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
