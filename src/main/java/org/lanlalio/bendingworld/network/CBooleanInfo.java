/*
 * Network payload pairing a text key with a boolean value.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CBooleanInfo(String info, boolean bool) implements CustomPacketPayload {
  /**
   * This id must be unique among the mod's payload types, because it picks the handler on arrival.
   */
  public static final Type<CBooleanInfo> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "cbooleaninfo"));
  /**
   * Writes the string first and the flag second; decoding reads them in that order and passes both
   * to the record constructor.
   */
  public static final StreamCodec<ByteBuf, CBooleanInfo> STREAM_CODEC = StreamCodec.composite(
    ByteBufCodecs.STRING_UTF8, CBooleanInfo::info,
    ByteBufCodecs.BOOL, CBooleanInfo::bool,
    CBooleanInfo::new
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
