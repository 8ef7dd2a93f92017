/*
 * Defines a one-field payload carrying a block position as a float vector, together with its
 * channel id and codec; the record declares no handler.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector3f;

public record SFallBlock(Vector3f blockPos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SFallBlock> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sfallblock"));

    /**
     * A whole-number coordinate sent this way arrives as a float such as 12.0 and must be turned
     * back into an int block position by whoever reads it.
     */
    public static final StreamCodec<ByteBuf,SFallBlock> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F, SFallBlock::blockPos,
             SFallBlock::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
