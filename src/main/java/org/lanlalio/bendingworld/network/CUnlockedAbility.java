/*
 * Network payload naming one ability as a UTF-8 string.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CUnlockedAbility(String ability) implements CustomPacketPayload {
  /**
   * Both ends find this payload's handler by the id in TYPE, so the id must not be reused by
   * another payload.
   */
  public static final CustomPacketPayload.Type<CUnlockedAbility> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "cunlockedability"));
  /**
   * The only field is written as a string and read back straight into the constructor.
   */
  public static final StreamCodec<ByteBuf, CUnlockedAbility> STREAM_CODEC = StreamCodec.composite(
    ByteBufCodecs.STRING_UTF8, CUnlockedAbility::ability,
    CUnlockedAbility::new
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
