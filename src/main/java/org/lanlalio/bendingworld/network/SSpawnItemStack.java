/*
 * Payload pairing an item name with an amount. They are serialised as a UTF-8 string followed by a
 * VarInt, in the order StreamCodec.composite lists them.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SSpawnItemStack(String itemName, int amount) implements CustomPacketPayload {

    public static final Type<SSpawnItemStack> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sspawnitemstack"));
    /**
     * A VarInt takes fewer bytes for small amounts; a negative amount is still encoded, but uses
     * the full five bytes.
     */
    public static final StreamCodec<ByteBuf, SSpawnItemStack> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SSpawnItemStack::itemName, ByteBufCodecs.VAR_INT,
            SSpawnItemStack::amount, SSpawnItemStack::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
