/*
 * Network payload carrying a single skill point count.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CSkillPoints(int points) implements CustomPacketPayload {
  public static final CustomPacketPayload.Type<CSkillPoints> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "cskillpoints"));
  /**
   * VAR_INT writes small counts in fewer bytes: 0 to 127 take one byte and 128 takes two, while
   * any negative value takes five.
   */
  public static final StreamCodec<ByteBuf, CSkillPoints> STREAM_CODEC = StreamCodec.composite(
    ByteBufCodecs.VAR_INT, CSkillPoints::points,
    CSkillPoints::new
  );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
