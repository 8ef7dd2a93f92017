/*
 * Payload holding a single float-vector position. The codec writes and reads it as three floats
 * through ByteBufCodecs.VECTOR3F and rebuilds the record with its canonical constructor.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public record SSpawnFallingBlock(Vector3f blockPos) implements CustomPacketPayload {

    public static final Type<SSpawnFallingBlock> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sspawnfallingblock"));
    /**
     * Because the position is a Vector3f, fractional coordinates survive encoding, unlike an
     * integer block position.
     */
    public static final StreamCodec<ByteBuf, SSpawnFallingBlock> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F, SSpawnFallingBlock::blockPos,
            SSpawnFallingBlock::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
