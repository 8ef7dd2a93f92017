/*
 * Carries one named flag of the sender's bending state to the server and writes it into the
 * player's PlayerBendingAbilities attachment. The info text selects the field in a switch, and an
 * unknown name changes nothing. Most cases store the boolean directly. "flaming" goes through
 * setFlaming. "waterTowering" also turns the player's gravity off or on, records where the tower
 * starts when it is switched on, and clears the tower's water when it is switched off. Unlike the
 * other payloads here, this one carries its own handler instead of using PacketHandler.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;

public record SBooleanInfo(
        String info,
        boolean bool
) implements CustomPacketPayload {

    public static final Type<SBooleanInfo> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sbooleaninfo"));

    public static final StreamCodec<ByteBuf, SBooleanInfo> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            SBooleanInfo::info,
            ByteBufCodecs.BOOL,
            SBooleanInfo::bool,
            SBooleanInfo::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleSBooleanInfo(SBooleanInfo data, IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // Names match case-sensitively as sent: "FireBlast" sets fireBlasting, and "earthBalling"
        // sets earthballing.
        switch (data.info()) {
            case "flaming" -> {
                bendingAbilities.setFlaming(data.bool());
            }
            case "bubbling" -> {
                bendingAbilities.bubbling = data.bool();
            }
            case "bisonFlyOrder" -> {
                bendingAbilities.bisonFlyOrder = data.bool();
            }
            case "deflecting" -> {
                bendingAbilities.deflecting = data.bool();
            }
            case "earthBalling" -> {
                bendingAbilities.earthballing = data.bool();
            }
            case "earthBallSetting" -> {
                bendingAbilities.earthballsetting = data.bool();
            }
            case "hasChosenElement" -> {
                bendingAbilities.hasChosenElement = data.bool();
            }
            case "bendingOn" -> {
                bendingAbilities.bendingOn = data.bool();
            }
            case "earthquaking" -> {
                bendingAbilities.earthquaking = data.bool();
            }
            case "FireBlast" -> {
                bendingAbilities.fireBlasting = data.bool();
            }
            case "waterRinging" -> {
                bendingAbilities.waterRinging = data.bool();
            }
            case "launching" -> {
                bendingAbilities.launching = data.bool();
            }
            case "fireJetting" -> {
                bendingAbilities.fireJetting = data.bool();
            }
            case "airSlicing" -> {
                bendingAbilities.airSlicing = data.bool();
            }
            case "firePunching" -> {
                bendingAbilities.firePunching = data.bool();
            }
            case "repelling" -> {
                bendingAbilities.repelling = data.bool();
            }
            case "waterTowering" -> {
                waterToweringLogic(player, data.bool());
            }
            case "fireShielding" -> {
                bendingAbilities.fireShielding = data.bool();
            }
        }
    }

    /**
     * Gravity is switched off while towering and back on when it stops.
     */
    private static void waterToweringLogic(ServerPlayer player, boolean towering) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.waterTowering = towering;
        player.setNoGravity(towering);
        if (towering) {
            // The state must equal still water's default state, so flowing water does not match.
            // Failing the block under the player, the block above it is tried; failing both, the
            // start position stays as it was.
            if (player.level().getBlockState(player.getOnPos()).equals(Blocks.WATER.defaultBlockState()))
                bendingAbilities.waterTowerStartPos = player.getOnPos();
            else if (player.level().getBlockState(player.getOnPos().above()).equals(Blocks.WATER.defaultBlockState()))
                bendingAbilities.waterTowerStartPos = player.getOnPos().above();
        } else {
            // Each recorded tower position that still holds still water becomes air; positions
            // something else has already changed are left alone.
            for (BlockPos blockPos : bendingAbilities.waterTowerBlocks) {
                if (player.level().getBlockState(blockPos).equals(Blocks.WATER.defaultBlockState())) {
                    player.level().setBlockAndUpdate(blockPos, Blocks.AIR.defaultBlockState());
                }
            }
        }
    }
}
