/*
 * Asks the server to destroy one block for the sender. The position travels as a Vector3f and is
 * turned back into a BlockPos, the handler checks PacketHandler.mayBend first, and shouldDrop
 * decides whether the block leaves its items.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;

public record SBreakBlock(Vector3f pos, boolean shouldDrop) implements CustomPacketPayload {

    /**
     * Lets callers pass a BlockPos, which is converted to the float vector the codec writes.
     */
    public SBreakBlock(BlockPos pos, boolean shouldDrop) {
        this(AbilitiesHelperMethods.toVec3f(pos), shouldDrop);
    }

    public static final Type<SBreakBlock> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sbreakblock"));

    public static final StreamCodec<ByteBuf, SBreakBlock> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F,
            SBreakBlock::pos,
            ByteBufCodecs.BOOL,
            SBreakBlock::shouldDrop,
            SBreakBlock::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleSBreakBlock(SBreakBlock data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        ServerLevel level = player.serverLevel();
        if (!PacketHandler.mayBend(player, AbilitiesHelperMethods.vec3fToBlockPos(data.pos()))) return;
        // The block is destroyed through the level, with its break effects, and drops items only
        // when shouldDrop is true.
        level.destroyBlock(AbilitiesHelperMethods.vec3fToBlockPos(data.pos()), data.shouldDrop());
    }
}
