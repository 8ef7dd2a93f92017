/*
 * Network payload carrying a single element name as a UTF-8 string.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CBendingElementChange(String element) implements CustomPacketPayload {
  /**
   * Both sides match this payload to its handler by the id in TYPE, so no other payload may use
   * it.
   */
  public static final Type<CBendingElementChange> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "cbendingelementchange"));
  /**
   * With one field, the codec writes only the string and rebuilds the record from it.
   */
  public static final StreamCodec<ByteBuf, CBendingElementChange> STREAM_CODEC = StreamCodec.composite(
    ByteBufCodecs.STRING_UTF8, CBendingElementChange::element,
    CBendingElementChange::new
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
