/*
 * Network payload carrying a slot number, an ability ID and an on/off flag. STREAM_CODEC writes
 * the slot as a variable-length int, then a UTF-8 string, then a boolean, and reads them back in
 * that order into the constructor.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CBendingAbilityChange(int slot, String abilityID, boolean bendingOn) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<CBendingAbilityChange> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "cbendingabilitychange"));
  /**
   * Reordering these pairs changes the wire format, so both ends must agree on this order.
   */
  public static final StreamCodec<ByteBuf, CBendingAbilityChange> STREAM_CODEC = StreamCodec.composite(
    ByteBufCodecs.VAR_INT, CBendingAbilityChange::slot,
    ByteBufCodecs.STRING_UTF8, CBendingAbilityChange::abilityID,
    ByteBufCodecs.BOOL, CBendingAbilityChange::bendingOn,
    CBendingAbilityChange::new
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
