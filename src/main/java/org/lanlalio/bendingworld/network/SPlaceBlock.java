/*
 * Places or copies a block on the server for a bending ability. The sender's position is packed as
 * a float vector, and the handler turns it back into a BlockPos. It then checks
 * PacketHandler.mayBend for every cell it will touch. Finally it either sets a block from a small
 * id table or duplicates the existing block upward.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;

public record SPlaceBlock(Vector3f pos, int blockID) implements CustomPacketPayload {

    /**
     * Builds the float vector from a BlockPos so callers can pass block coordinates directly.
     */
    public SPlaceBlock(BlockPos pos, int blockID) {
        this(AbilitiesHelperMethods.toVec3f(pos), blockID);
    }

    public static final CustomPacketPayload.Type<SPlaceBlock> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "splaceblock"));

    public static final StreamCodec<ByteBuf, SPlaceBlock> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VECTOR3F, SPlaceBlock::pos,
            ByteBufCodecs.VAR_INT, SPlaceBlock::blockID,
            SPlaceBlock::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleSPlaceBlock(final SPlaceBlock data, final IPayloadContext context) {

        // Ids 0 to 6 select the default states of ice, water, air, light, fire, dirt and basalt;
        // the immutable map is rebuilt on each call.
        Map<Integer, BlockState> blockIDMap = Map.of(
                0, Blocks.ICE.defaultBlockState(),
                1, Blocks.WATER.defaultBlockState(),
                2, Blocks.AIR.defaultBlockState(),
                3, Blocks.LIGHT.defaultBlockState(),
                4, Blocks.FIRE.defaultBlockState(),
                5, Blocks.DIRT.defaultBlockState(),
                6, Blocks.BASALT.defaultBlockState());

        ServerPlayer serverPlayer = (ServerPlayer) context.player();
        if (serverPlayer == null) return;

        final ServerLevel level = serverPlayer.serverLevel();

        // The (int) casts truncate toward zero, so whole-number coordinates such as those from the
        // BlockPos constructor come back unchanged.
        BlockPos pos = new BlockPos((int) data.pos().x, (int) data.pos().y, (int) data.pos().z);
        // && binds tighter than ||, so the second mayBend runs only for negative ids. With blockID
        // -3 at (10, 64, 10) it checks (10, 67, 10), the cell that will be overwritten, and both
        // cells must pass or nothing changes.
        if (!PacketHandler.mayBend(serverPlayer, pos) || data.blockID < 0 && !PacketHandler.mayBend(serverPlayer, pos.offset(0, -data.blockID, 0))) return;

        // A negative ID copies the block at pos to -blockID blocks above it
        if (data.blockID >= 0) {
            // Id 2 writes air, which removes whatever block was there; setBlockAndUpdate also
            // notifies neighbours and clients of the change.
            level.setBlockAndUpdate(pos, blockIDMap.get(data.blockID));
        } else level.setBlockAndUpdate(pos.offset(0, -data.blockID, 0), level.getBlockState(pos));

    }

}
