/*
 * Earth-bending abilities for a player. Three dispatch methods pick an ability by what the
 * right-click hit: nothing, a block or an entity. They fire it only when the reload counter has
 * reached that ability's threshold. Most abilities check for earth-bendable blocks, then send
 * request packets through PacketDistributor.sendToServer and set fields on the player's
 * PlayerBendingAbilities attachment. The static tick methods then read and clear that shared state
 * over later ticks: the wall rises step by step, and the earthquake, launch and earth ball end by
 * clearing their own flags and timers. useWallAbility must store the wall's depth and three column
 * positions before useWallAbilityTick can raise them.
 */
package org.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.custom.CustomFallingBlockEntity;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SBreakBlock;
import org.lanlalio.bendingworld.network.SEntitySpeedModification;
import org.lanlalio.bendingworld.network.SFallBlock;
import org.lanlalio.bendingworld.network.SPlaceBlock;
import org.lanlalio.bendingworld.network.SPlaySound;
import org.lanlalio.bendingworld.network.SSpawnEntityPacket;
import org.lanlalio.bendingworld.network.SSpawnFallingBlock;
import org.lanlalio.bendingworld.util.ModTags;

/**
 * Holds no per-player state of its own: everything that lasts beyond one call lives in the
 * PlayerBendingAbilities attachment read through player.getData.
 */
public class EarthBendingAbilities {
    /**
     * The minimum reload value each ability needs before a dispatch method will fire it. For
     * example, RockThrow fires once reload is 10 or more, while Earthquake waits for 200.
     */
    public static final Map<String, Integer> earthReloadTimes = Map.ofEntries(
            Map.entry("RockThrow", 10),
            Map.entry("Wall", 40),
            Map.entry("Collapse", 40),
            Map.entry("EarthTrap", 100),
            Map.entry("EarthBall", 100),
            Map.entry("Earthquake", 200),
            Map.entry("Launch", 75),
            Map.entry("Dig", 40),
            Map.entry("SeismicSense", 50),
            Map.entry("StoneSpikes", 80),
            Map.entry("Hole", 80)
    );
    /**
     * Abilities usable on a right-click that hit nothing. Each dispatch method checks its list
     * before the map lookup, so an ID outside the list never reaches earthReloadTimes. Any ID
     * added here still needs a map entry, or unboxing the missing value throws.
     */
    List<String> RCEmptyAbilities = List.of("EarthBall", "Earthquake", "Launch", "SeismicSense", "StoneSpikes", "Hole");
    /**
     * Abilities usable on a right-click that hit a block. Wall, Collapse, RockThrow and Dig appear
     * only here or in the entity list, so they never fire on an empty click.
     */
    List<String> RCBlockAbilities = List.of("RockThrow", "Wall", "Collapse", "EarthBall", "Earthquake", "Launch", "Dig", "SeismicSense", "StoneSpikes", "Hole");
    /**
     * Abilities usable on a right-click that hit an entity. EarthTrap is only reachable through
     * this list.
     */
    List<String> RCEntityAbilities = List.of("RockThrow", "EarthTrap", "EarthBall", "Earthquake", "Launch", "SeismicSense" , "StoneSpikes", "Hole");

    /**
     * Returns the new reload value: 0 once the ability has been dispatched, otherwise the
     * unchanged input. The reset happens even when the chosen ability's own checks refuse to act,
     * such as when the player is not standing on a bendable block. Example: with reload 45,
     * Earthquake (threshold 200) returns 45; with reload 200 it runs and returns 0.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload) {
        if (this.RCEmptyAbilities.contains(abilityID) && reload >= this.earthReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "EarthBall" -> this.useEarthBallAbility(player, level);
                case "Earthquake" -> this.useEarthquakeAbility(player, level);
                case "Launch" -> this.useLaunchAbility(player, level);
                case "SeismicSense" -> this.useSeismicSenseAbility(player, level);
                case "StoneSpikes" -> this.useStoneSpikesAbility(player, level);
                case "Hole" -> this.useHoleAbility(player, level);
            }
            return 0;
        } else {
            return reload;
        }
    }

    /**
     * Same gating and reset rule as the empty-click path. The clicked position and state are
     * passed only to the abilities that act on that block.
     */
    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
        if (this.RCBlockAbilities.contains(abilityID) && reload >= this.earthReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "RockThrow" -> this.useRockThrowAbility(pos, block, level);
                case "Wall" -> this.useWallAbility(player, pos, block, level);
                case "Collapse" -> this.useCollapseAbility(player, pos, block, level);
                case "EarthBall" -> this.useEarthBallAbility(player, level);
                case "Earthquake" -> this.useEarthquakeAbility(player, level);
                case "Launch" -> this.useLaunchAbility(player, level);
                case "Dig" -> this.useDigAbility(player, level, pos, block);
                case "SeismicSense" -> this.useSeismicSenseAbility(player, level);
                case "StoneSpikes" -> this.useStoneSpikesAbility(player, level);
                case "Hole" -> this.useHoleAbility(player, level);
            }
            return 0;
        } else {
            return reload;
        }
    }

    /**
     * Same gating and reset rule. RockThrow here throws an existing falling block instead of
     * raising a new one, and it still resets reload to 0 when the entity is not a
     * FallingBlockEntity.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity) {
        if (this.RCEntityAbilities.contains(abilityID) && reload >= this.earthReloadTimes.get(abilityID)) {
            switch (abilityID) {
                case "RockThrow" -> {
                    if (entity instanceof FallingBlockEntity) {
                        this.throwRaisedRock(entity, player, level);
                    }
                }
                case "EarthTrap" -> this.useEarthTrapAbility(player, entity, level);
                case "EarthBall" -> this.useEarthBallAbility(player, level);
                case "Earthquake" -> this.useEarthquakeAbility(player, level);
                case "Launch" -> this.useLaunchAbility(player, level);
                case "SeismicSense" -> this.useSeismicSenseAbility(player, level);
                case "StoneSpikes" -> this.useStoneSpikesAbility(player, level);
                case "Hole" -> this.useHoleAbility(player, level);
            }
            return 0;
        } else {
            return reload;
        }
    }

    public void useHoleAbility(Player player, Level level) {
        // Checks the block the player stands on, not the clicked block, so Hole works from any
        // click type.
        if (level.getBlockState(player.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)) {
            PacketDistributor.sendToServer(new SSpawnEntityPacket(16));
            PacketDistributor.sendToServer(new SPlaySound("wall", player.getPosition(0f), 20f, 1f));
        }
    }

    public void useStoneSpikesAbility(Player player, Level level) {
        // Requires the player to be grounded as well as standing on a bendable block.
        if (player.onGround() && level.getBlockState(player.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)) {
            PacketDistributor.sendToServer(new SSpawnEntityPacket(13));
        }
    }

    public void useSeismicSenseAbility(Player player, Level level) {
        if (player.onGround() && level.getBlockState(player.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)) {
            player.sendSystemMessage(Component.translatable("text.bendingworld.seismic_sense").withColor(4473924));
            // Collects every living entity inside the cubic box built around the player's position
            // with size argument 30.
            List<LivingEntity> list = level.getEntitiesOfClass(
                    LivingEntity.class,
                    AbilitiesHelperMethods.cubicBox(
                            player.getPosition(0f),
                            30d
                    ));
            for (LivingEntity entity : list) {
                // Only grounded entities are reported, and the player is skipped so the list shows
                // others only.
                if (player.onGround() && entity.onGround() && !entity.equals(player)) {
                    player.sendSystemMessage(entity.getName());
                    // Builds a space-separated block coordinate such as "12 64 -3" from the block
                    // the entity stands on.
                    String posString = entity.getOnPos().getX() + " " + entity.getOnPos().getY() + " " + entity.getOnPos().getZ();
                    player.sendSystemMessage(Component.literal(posString));
                }
            }
            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
            // Stores a timer of 30 on the attachment after the scan is reported.
            bendingAbilities.seismicSenseTime = 30;
            PacketDistributor.sendToServer(new SPlaySound("seismic_sense", player.getPosition(0f).toVector3f(), 10f, 1f));
        }
    }

    /**
     * Breaks up to a 3x3 square of diggable blocks centred on the clicked block. The square lies
     * in the plane of the face last clicked, so lastClickedFace must already be stored on the
     * attachment. Each of the nine positions is checked on its own, so blocks outside the tag are
     * left in place.
     */
    public void useDigAbility(Player player, Level level, BlockPos pos, BlockState state) {
        if (state.is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)) {
            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);

            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    // A north or south face fixes z and spreads over x and y. For example,
                    // clicking the north face at (10, 64, 5) covers x 9..11 and y 63..65 at z 5.
                    if (bendingAbilities.lastClickedFace.equals(Direction.NORTH) || bendingAbilities.lastClickedFace.equals(Direction.SOUTH)) {
                        BlockPos offsetPos = pos.offset(i, j, 0);
                        if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)) {
                            PacketDistributor.sendToServer(new SBreakBlock(offsetPos, true));
                        }
                    } else if (bendingAbilities.lastClickedFace.equals(Direction.WEST) || bendingAbilities.lastClickedFace.equals(Direction.EAST)) {
                        BlockPos offsetPos = pos.offset(0, j, i);
                        if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)) {
                            PacketDistributor.sendToServer(new SBreakBlock(offsetPos, true));
                        }
                    } else if (bendingAbilities.lastClickedFace.equals(Direction.UP) || bendingAbilities.lastClickedFace.equals(Direction.DOWN)) {
                        BlockPos offsetPos = pos.offset(i, 0, j);
                        if (level.getBlockState(offsetPos).is(ModTags.Blocks.EARTH_BENDABLE_DIGGABLE)) {
                            PacketDistributor.sendToServer(new SBreakBlock(offsetPos, true));
                        }
                    }
                }
            }
        }
    }

    public void useLaunchAbility(Player player, Level level) {
        // Pitch decides the mode. At -70 or above, which includes level and downward looks, the
        // player asks to be launched. A steeper upward look, for example -80, takes the other
        // branch instead.
        if (player.getXRot() >= -70f) {
            // Raises the flag that useLaunchAbilityTick clears after its ten ticks.
            PacketDistributor.sendToServer(new SBooleanInfo("launching", true));
            PacketDistributor.sendToServer(new SPlaySound("wall", player.getPosition(0f), 10f, 1f));
        } else {
            // Only this steep-look branch needs a bendable block under the player.
            if (level.getBlockState(player.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)) {
                PacketDistributor.sendToServer(new SSpawnEntityPacket(9));
            }
        }
    }

    public void useEarthquakeAbility(Player player, Level level) {
        BlockState blockStateBelow = level.getBlockState(player.getOnPos());
        if (blockStateBelow.is(ModTags.Blocks.EARTH_BENDABLE)) {
            // Raises the flag that useEarthquakeAbilityTick clears after its hundred ticks.
            PacketDistributor.sendToServer(new SBooleanInfo("earthquaking", true));
            Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
            PacketDistributor.sendToServer(new SPlaySound("earthquake", AbilitiesHelperMethods.toVec3f(soundPos), 20f, 1f));
        }
    }

    public void useEarthBallAbility(Player player, Level level) {
        BlockState block = level.getBlockState(player.getOnPos());
        if (block.is(ModTags.Blocks.EARTH_BENDABLE)) {
            PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
            // Guards the attachment before setting the local flag. Both flags are still sent to
            // the server whether or not the attachment was present.
            if (bendingAbilities != null) {
                bendingAbilities.earthballsetting = true;
            }
            PacketDistributor.sendToServer(new SBooleanInfo("earthBalling", true));
            // earthBallSetting makes the first server tick raise the ball, and earthBalling keeps
            // the tick running until the throw.
            PacketDistributor.sendToServer(new SBooleanInfo("earthBallSetting", true));
            Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
            PacketDistributor.sendToServer(new SPlaySound("earth_ball", AbilitiesHelperMethods.toVec3f(soundPos), 15f, 1f));
        }
    }

    public void useEarthTrapAbility(Player player, Entity entity, Level level) {
        // Only living entities standing on a bendable block can be trapped. The target is
        // identified to the server by its UUID string.
        if (entity instanceof LivingEntity && level.getBlockState(entity.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)) {
            PacketDistributor.sendToServer(new SSpawnEntityPacket(5, entity.getUUID().toString()));
            PacketDistributor.sendToServer(new SPlaySound("earth_trap", AbilitiesHelperMethods.toVec3f(entity.getPosition(0f)), 10f, 1f));
        }
    }

    /**
     * Drops a short column starting at the clicked block and going upward, plus one block on each
     * side of every level, across the player's look direction. Every falling block is created with
     * the clicked block's state, not with the state of the block it replaces. The sound plays even
     * when nothing is bendable.
     */
    public void useCollapseAbility(Player player, BlockPos blockPos, BlockState blockState, Level level) {
        Vec3 soundPos = new Vec3(blockPos.getX(), blockPos.getY(), blockPos.getZ());
        PacketDistributor.sendToServer(new SPlaySound("wall", AbilitiesHelperMethods.toVec3f(soundPos), 200f, 0.5f));
        // Counts bendable blocks among the clicked block and the three above, minus one, giving
        // -1..3. The count ignores gaps: if levels 0, 1 and 3 are bendable, depth is 2, and level
        // 2 is simply skipped by the per-block checks. With depth -1 the loop below does not run.
        int depth = -1;
        for (int j = 0; j <= 3; j++) {
            if (level.getBlockState(blockPos.offset(0, j, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                depth++;
            }
        }
        // Normalize the yaw into [0, 360] to pick the collapse direction
        float yRot = player.getYRot();
        // The two loops bring any yaw into [0, 360]. For example, -30 becomes 330, and 400 becomes
        // 40.
        while (yRot < 0) {
            yRot += 360;
        }
        while (yRot > 360) {
            yRot -= 360;
        }
        for (int i = 0; i <= depth; i++) {
            if (level.getBlockState(blockPos.offset(0, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                FallingBlockEntity.fall(level, blockPos.offset(0, i, 0), blockState);
                PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(0, i, 0))));
            }

            // Yaw near 0 or 180 means the player faces along z, so the side blocks are at x-1 and
            // x+1. On a shared bound such as exactly 22.5, this earlier branch wins.
            if (0f <= yRot && yRot <= 22.5
                    || 337.5 <= yRot && yRot <= 360
                    || 157.5 <= yRot && yRot <= 202.5) {

                if (level.getBlockState(blockPos.offset(-1, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(-1, i, 0), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(-1, i, 0))));
                }
                if (level.getBlockState(blockPos.offset(1, i, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(1, i, 0), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(1, i, 0))));
                }

            } else if (67.5 <= yRot && yRot <= 112.5
                    || 247.5 <= yRot && yRot <= 292.5) {

                if (level.getBlockState(blockPos.offset(0, i, -1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(0, i, -1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(0, i, -1))));
                }
                if (level.getBlockState(blockPos.offset(0, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(0, i, 1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(0, i, 1))));
                }

            } else if (22.5 <= yRot && yRot <= 67.5
                    || 202.5 <= yRot && yRot <= 247.5
            ) {

                if (level.getBlockState(blockPos.offset(1, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(1, i, 1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(1, i, 1))));
                }
                if (level.getBlockState(blockPos.offset(-1, i, -1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(-1, i, -1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(-1, i, -1))));
                }

            } else if (
                    112.5 <= yRot && yRot <= 157.5
                            || 292.5 <= yRot && yRot <= 337.5
            ) {
                if (level.getBlockState(blockPos.offset(-1, i, 1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(-1, i, 1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(-1, i, 1))));
                }
                if (level.getBlockState(blockPos.offset(1, i, -1)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                    FallingBlockEntity.fall(level, blockPos.offset(1, i, -1), blockState);
                    PacketDistributor.sendToServer(new SFallBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(1, i, -1))));
                }
            }
        }
    }

    /**
     * Raises three columns by one block every three ticks until the bending timer passes 3 times
     * depth, then clears the walling flag and resets the timer. The positions and depth are meant
     * to be those stored by useWallAbility. Example with depth 2: ticks 0, 3 and 6 move the
     * columns up by steps 0, 1 and 2, and on the tick after 6 the wall ends. With depth -1 the
     * limit is -3, so the first call ends the wall at once.
     */
    public static void useWallAbilityTick(Player player, BlockPos blockPos, BlockPos targetPos2, BlockPos targetPos3, BlockState blockState, Level level, int depth) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        int timeStep = 3;
        if (bendingAbilities.getBendingTimer() <= timeStep * depth) {
            // A step needs a multiple-of-three tick and a replaceable space one block above the
            // column's current top, with the height step taken as bendingTimer / 3. For example,
            // at timer 3 the check looks two blocks above the base.
            if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(blockPos.above(1 + bendingAbilities.bendingTimer / timeStep)).canBeReplaced()) {
                // Walks down from the current height at most depth+1 blocks. It stops at the first
                // block that is not bendable, so only a continuous bendable run is moved.
                for (int i = 0; i <= depth && level.getBlockState(blockPos.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)).is(ModTags.Blocks.EARTH_BENDABLE); i++) {
                    // Each position gets two SPlaceBlock requests, first with the argument -1 and
                    // then with 2, in that order.
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), -1));
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(blockPos.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), 2));
                }
            }
            // Same step for the second side column, using the same timer so all three rise
            // together.
            if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(targetPos2.above(1 + bendingAbilities.bendingTimer / timeStep)).canBeReplaced()) {
                for (int i = 0; i <= depth && level.getBlockState(targetPos2.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)).is(ModTags.Blocks.EARTH_BENDABLE); i++) {
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(targetPos2.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), -1));
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(targetPos2.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), 2));
                }
            }
            // Same step for the third side column.
            if (bendingAbilities.getBendingTimer() % timeStep == 0 && level.getBlockState(targetPos3.above(1 + bendingAbilities.bendingTimer / timeStep)).canBeReplaced()) {
                for (int i = 0; i <= depth && level.getBlockState(targetPos3.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)).is(ModTags.Blocks.EARTH_BENDABLE); i++) {
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(targetPos3.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), -1));
                    PacketDistributor.sendToServer(new SPlaceBlock(AbilitiesHelperMethods.toVec3f(targetPos3.offset(0, -i + bendingAbilities.bendingTimer / timeStep, 0)), 2));
                }
            }
            // Advances the timer once per call, including ticks that are not multiples of three.
            bendingAbilities.addBendingTimer();
        } else {
            // Reset both values so the next wall starts from step 0.
            bendingAbilities.setWalling(false);
            bendingAbilities.setBendingTimer(0);
        }
    }

    public void useWallAbility(Player player, BlockPos blockPos, BlockState blockState, Level level) {
        // The sound needs a bendable clicked block, but the wall state below is stored either way.
        if (level.getBlockState(blockPos).is(ModTags.Blocks.EARTH_BENDABLE)) {
            Vec3 soundPos = new Vec3(blockPos.getX(), blockPos.getY(), blockPos.getZ());
            PacketDistributor.sendToServer(new SPlaySound("wall", AbilitiesHelperMethods.toVec3f(soundPos), 200f, 0.5f));
        }
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // Counts bendable blocks among the clicked block and the three below it, minus one, giving
        // -1..3. The tick method uses this as the number of extra blocks each column carries
        // upward.
        int depth = -1;
        for (int j = 0; j <= 3; j++) {
            if (level.getBlockState(blockPos.offset(0, -j, 0)).is(ModTags.Blocks.EARTH_BENDABLE)) {
                depth++;
            }
        }
        bendingAbilities.setWalling(true);
        bendingAbilities.setWallDepth(depth);
        bendingAbilities.setTargetBlockpos(blockPos);
        // Normalize the yaw into [0, 360] to pick the wall orientation
        float yRot = player.getYRot();
        while (yRot < 0) {
            yRot += 360;
        }
        while (yRot > 360) {
            yRot -= 360;
        }
        // Facing along z puts the side columns at x-1 and x+1, forming a three-wide wall across
        // the view.
        if (0f <= yRot && yRot <= 22.5
                || 337.5 <= yRot && yRot <= 360
                || 157.5 <= yRot && yRot <= 202.5) {

            bendingAbilities.setTargetBlockpos2(blockPos.offset(-1, 0, 0));
            bendingAbilities.setTargetBlockpos3(blockPos.offset(1, 0, 0));
        } else if (67.5 <= yRot && yRot <= 112.5
                || 247.5 <= yRot && yRot <= 292.5) {

            bendingAbilities.setTargetBlockpos2(blockPos.offset(0, 0, -1));
            bendingAbilities.setTargetBlockpos3(blockPos.offset(0, 0, 1));

        } else if (22.5 <= yRot && yRot <= 67.5
                || 202.5 <= yRot && yRot <= 247.5) {

            bendingAbilities.setTargetBlockpos2(blockPos.offset(1, 0, 1));
            bendingAbilities.setTargetBlockpos3(blockPos.offset(-1, 0, -1));

        } else if (
                112.5 <= yRot && yRot <= 157.5
                        || 292.5 <= yRot && yRot <= 337.5
        ) {
            bendingAbilities.setTargetBlockpos2(blockPos.offset(-1, 0, 1));
            bendingAbilities.setTargetBlockpos3(blockPos.offset(1, 0, -1));
        }
    }

    /** Server: every 10 ticks for 100, grounded living entities near earthquakeStartPos but the player are hurt and jolted. */
    public static void useEarthquakeAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The post-increment means the first call sees 0 and records the start position, then
        // leaves the time at 1. Later calls keep the same centre even if the player moves.
        if (bendingAbilities.earthquakeTime++ == 0) bendingAbilities.earthquakeStartPos = player.getOnPos();
        Vec3 center = Vec3.atCenterOf(bendingAbilities.earthquakeStartPos);
        // The radius grows by one block every ten ticks: 3 at tick 10, 7 at tick 50, 12 at tick
        // 100.
        double radius = 2 + bendingAbilities.earthquakeTime / 10.0;
        // Pulses on ticks 10, 20 and so on up to 100, so a full quake hits ten times.
        if (bendingAbilities.earthquakeTime % 10 == 0) {
            groundParticles(level, bendingAbilities.earthquakeStartPos, radius);
            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(center, radius))) {
                if (entity.equals(player) || !entity.onGround()) continue;
                entity.hurt(player.damageSources().playerAttack(player), 2);
                // Each hit pushes the entity upward by 0.4 and sideways by a random amount from
                // -0.3 to 0.3 on each axis.
                entity.push((level.random.nextDouble() - 0.5) * 0.6, 0.4, (level.random.nextDouble() - 0.5) * 0.6);
            }
        }
        // Resetting the time to 0 makes the next earthquake record a fresh start position.
        if (bendingAbilities.earthquakeTime >= 100) {
            bendingAbilities.earthquaking = false;
            bendingAbilities.earthquakeTime = 0;
        }
    }

    /** Server: the first tick throws the player along the horizontal look; it ends after 10 ticks. */
    public static void useLaunchAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // The post-increment makes the launch body run only on the call that finds the time at 0.
        if (bendingAbilities.launchTime++ == 0) {
            // Pitch 0 gives a flat unit vector from the yaw, so looking up or down does not change
            // the horizontal throw.
            Vec3 direction = Vec3.directionFromRotation(0, player.getYRot());
            bendingAbilities.launchPos = player.position();
            bendingAbilities.launchDirX = direction.x;
            bendingAbilities.launchDirZ = direction.z;
            // Gives 1.5 blocks per tick horizontally and 1.2 upward, replacing the current motion.
            player.setDeltaMovement(direction.x * 1.5, 1.2, direction.z * 1.5);
            // Marks the player so the new velocity is sent to the player's client.
            player.hurtMarked = true;
            groundParticles(level, player.getOnPos(), 1);
        }
        // The launch lasts ten calls, after which the flag and time are cleared for reuse.
        if (bendingAbilities.launchTime >= 10) {
            bendingAbilities.launching = false;
            bendingAbilities.launchTime = 0;
        }
    }

    /** Server: earthBallSetting raises the block under the player 2 ahead at eye height; the next tick throws it. */
    public static void useEarthBallAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        // A point two blocks ahead of the eyes along the flat yaw direction, recomputed on both
        // phases.
        Vec3 ahead = player.getEyePosition().add(Vec3.directionFromRotation(0, player.getYRot()).scale(2));
        // The first phase takes the block under the player and spawns it as a floating entity half
        // a block below the ahead point. The original block is then replaced with air.
        if (bendingAbilities.earthballsetting) {
            bendingAbilities.earthballsetting = false;
            bendingAbilities.earthballStartPos = player.getOnPos();
            CustomFallingBlockEntity ball = new CustomFallingBlockEntity(level, ahead.x, ahead.y - 0.5, ahead.z, level.getBlockState(bendingAbilities.earthballStartPos), player);
            ball.setNoGravity(true);
            level.addFreshEntity(ball);
            level.setBlockAndUpdate(bendingAbilities.earthballStartPos, Blocks.AIR.defaultBlockState());
            // Returns so the throw waits until the next call.
            return;
        }
        // The second phase clears the flag so the tick does not repeat. It throws only this
        // player's balls that are still floating inside the small box around the current ahead
        // point. A ball left behind when the player moves far from it is not thrown.
        bendingAbilities.earthballing = false;
        for (CustomFallingBlockEntity ball : level.getEntitiesOfClass(CustomFallingBlockEntity.class, AbilitiesHelperMethods.cubicBox(ahead, 1.5))) {
            if (ball.shooter == player && ball.isNoGravity()) {
                // Turning gravity back on also keeps an already thrown ball from matching the
                // filter again.
                ball.setNoGravity(false);
                ball.setDeltaMovement(player.getLookAngle().scale(1.5));
            }
        }
    }

    /**
     * Requires a server level, since the cast fails on any other Level. Sends 20 particles of the
     * block at pos from the top centre of that block, spread by the given amount horizontally and
     * 0.1 vertically, with speed 0.
     */
    private static void groundParticles(Level level, BlockPos pos, double spread) {
        ((ServerLevel) level).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, level.getBlockState(pos)), pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, 20, spread, 0.1, spread, 0);
    }

    public void useRockThrowAbility(BlockPos blockPos, BlockState blockState, Level level) {
        // Needs a bendable clicked block with two replaceable blocks above it, leaving room for
        // the raised rock.
        if (blockState.is(ModTags.Blocks.EARTH_BENDABLE) && level.getBlockState(blockPos.above(1)).canBeReplaced() && level.getBlockState(blockPos.above(2)).canBeReplaced()) {
            PacketDistributor.sendToServer(new SSpawnFallingBlock(AbilitiesHelperMethods.toVec3f(blockPos)));
            Vec3 soundPos = new Vec3(blockPos.getX(), blockPos.getY(), blockPos.getZ());
            PacketDistributor.sendToServer(new SPlaySound("rock_throw", AbilitiesHelperMethods.toVec3f(soundPos), 100f, 1f));
        }
    }

    public void throwRaisedRock(Entity fallingBlock, Player player, Level level) {
        UUID fallingBlockID = fallingBlock.getUUID();

        // The full view vector, including pitch, so the rock can be thrown up or down.
        Vec3 direction = player.getViewVector(0f);
        double force = 1.5d;
        Vec3 speed = direction.multiply(force, force, force);

        // Gravity is turned back on locally, while the new velocity goes to the server by the
        // entity's UUID.
        fallingBlock.setNoGravity(false);
        PacketDistributor.sendToServer(new SEntitySpeedModification(AbilitiesHelperMethods.toVec3f(speed), fallingBlockID.toString()));

        Vec3 soundPos = fallingBlock.getPosition(0f);
        PacketDistributor.sendToServer(new SPlaySound("rock_throw", AbilitiesHelperMethods.toVec3f(soundPos), 100f, 1f));
    }
}
