/*
 * Defines a payload holding one int point count, with its channel id and codec; the record
 * declares no handler.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SSkillPoints(int points) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SSkillPoints> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sskillpoints"));

    /**
     * Decoding reads one VAR_INT and passes it to the canonical constructor; small non-negative
     * counts take a single byte.
     */
    public static final StreamCodec<ByteBuf, SSkillPoints> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SSkillPoints::points,
            SSkillPoints::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
