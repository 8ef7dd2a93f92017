/*
 * Carries a client's wish for one hotbar slot's ability plus the bending switch;
 * PacketHandler.handleSBendingAbilityChange applies it, with "null" leaving the slot alone and
 * "None" clearing it.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SBendingAbilityChange(int slot, String abilityID, boolean bendingOn) implements CustomPacketPayload {

    public static final Type<SBendingAbilityChange> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sbendingabilitychange"));

    /**
     * Slot, ability text and switch are encoded in this order, and decoding reads them back in the
     * same order.
     */
    public static final StreamCodec<ByteBuf, SBendingAbilityChange> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT,
            SBendingAbilityChange::slot,
            ByteBufCodecs.STRING_UTF8,
            SBendingAbilityChange::abilityID,
            ByteBufCodecs.BOOL,
            SBendingAbilityChange::bendingOn,
            SBendingAbilityChange::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
