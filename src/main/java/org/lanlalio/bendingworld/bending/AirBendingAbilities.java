/*
 * Handles the air abilities: three right-click entry points (air, block, entity) check a
 * per-ability reload count and run the chosen ability, returning the new reload value. Most
 * abilities only send messages through PacketDistributor.sendToServer. High Jump, Deflect and Air
 * Slice also set flags on the player's PlayerBendingAbilities attachment, and Repel and Air Slice
 * send a flag message for the server to act on. The static tick methods then drive those flagged
 * effects over later ticks and clear the flags when done. The attachment is the only state shared
 * between the dispatchers and the tick methods.
 */
package org.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SAddEffect;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SCreateParticles;
import org.lanlalio.bendingworld.network.SEntitySpeedModification;
import org.lanlalio.bendingworld.network.SPlaceBlock;
import org.lanlalio.bendingworld.network.SPlaySound;
import org.lanlalio.bendingworld.network.SSpawnEntityPacket;

public class AirBendingAbilities {
    /**
     * Minimum reload count each ability needs before it can fire. An ID missing from this map is
     * never run by the dispatchers, and the count passed in is returned unchanged.
     */
    public static final Map<String, Integer> airReloadTimes = Map.ofEntries(
            Map.entry("WindCharge", 15),
            Map.entry("Blow", 20),
            Map.entry("Tornado", 40),
            Map.entry("HighJump", 5),
            Map.entry("Deflect", 90),
            Map.entry("Attract", 20),
            Map.entry("AirScooter", 50),
            Map.entry("AirSlice", 50),
            Map.entry("Repel",25),
            Map.entry("Cool", 5),
            Map.entry("WindBurst", 50)
    );
    /**
     * Blow appears only in the entity list, matching the fact that only useAbilityRCEntity has a
     * case for it, since it needs a target.
     */
    List<String> RCEmptyAbilities = List.of("WindCharge", "Tornado", "HighJump", "Deflect", "Attract", "AirScooter", "AirSlice", "Repel", "Cool", "WindBurst");
    List<String> RCBlockAbilities = List.of("WindCharge", "Tornado", "HighJump", "Deflect", "Attract", "AirScooter", "AirSlice", "Repel", "Cool", "WindBurst");
    List<String> RCEntityAbilities = List.of("WindCharge", "Blow", "Tornado", "HighJump", "Deflect", "Attract", "AirScooter", "AirSlice", "Repel", "Cool", "WindBurst");
    /**
     * Returns 0 when the ability fires, so the caller restarts its reload count, and otherwise
     * returns the count untouched. For example, WindCharge with reload 14 returns 14 and does
     * nothing; with reload 15 it fires and returns 0.
     */
    public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload) {
        if(airReloadTimes.containsKey(abilityID)){
            if (reload >= airReloadTimes.get(abilityID)) {
                switch (abilityID){
                    case "WindCharge" -> useWindChargeAbility(player, level);
                    case "Tornado" -> useTornadoAbility(player, level);
                    case "HighJump" -> useHighJumpAbility(player, level);
                    case "Deflect" -> useDeflectAbility(player, level);
                    case "Attract" -> useAttractAbility(player, level);
                    case "AirScooter" -> useAirScooterAbility(player, level);
                    case "AirSlice" -> useAirSliceAbility(player, level);
                    case "Repel" -> useRepelAbility(player, level);
                    case "Cool" -> useCoolAbility(player, level);
                    case "WindBurst" -> useWindBurstAbility(player, level);
                }
                return 0;
            }
        }
        return reload;
    }

    /**
     * Dispatches the same cases as useAbilityRCEmpty; the clicked position and block state do not
     * change which ability runs or how.
     */
    public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
        if(airReloadTimes.containsKey(abilityID)){
            if (reload >= airReloadTimes.get(abilityID)) {
                switch (abilityID){
                    case "WindCharge" -> useWindChargeAbility(player, level);
                    case "Tornado" -> useTornadoAbility(player, level);
                    case "HighJump" -> useHighJumpAbility(player, level);
                    case "Deflect" -> useDeflectAbility(player, level);
                    case "Attract" -> useAttractAbility(player, level);
                    case "AirScooter" -> useAirScooterAbility(player, level);
                    case "AirSlice" -> useAirSliceAbility(player, level);
                    case "Repel" -> useRepelAbility(player, level);
                    case "Cool" -> useCoolAbility(player, level);
                    case "WindBurst" -> useWindBurstAbility(player, level);
                }
                return 0;
            }
        }
        return reload;
    }

    /**
     * The only dispatcher that can run Blow, because Blow pushes the clicked entity.
     */
    public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity) {
        if(airReloadTimes.containsKey(abilityID)){
            if (reload >= airReloadTimes.get(abilityID)) {
                switch (abilityID){
                    case "WindCharge" -> useWindChargeAbility(player, level);
                    case "Blow" -> useBlowAbility(player, entity, level);
                    case "Tornado" -> useTornadoAbility(player, level);
                    case "HighJump" -> useHighJumpAbility(player, level);
                    case "Deflect" -> useDeflectAbility(player, level);
                    case "Attract" -> useAttractAbility(player, level);
                    case "AirScooter" -> useAirScooterAbility(player, level);
                    case "AirSlice" -> useAirSliceAbility(player, level);
                    case "Repel" -> useRepelAbility(player, level);
                    case "Cool" -> useCoolAbility(player, level);
                    case "WindBurst" -> useWindBurstAbility(player, level);
                }
                return 0;
            }
        }
        return reload;
    }

    public void useWindBurstAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SSpawnEntityPacket(14));
    }

    /**
     * Aims a smoke puff 2 blocks ahead at eye height, then scans a 3x3x3 cube around each point 1
     * to 5 blocks ahead. Only states equal to lava's default state match, which is the still
     * source block, so flowing lava is left alone.
     */
    public void useCoolAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SCreateParticles("white_smoke", player.getPosition(0).add(0, 1.5, 0).add(player.getViewVector(0).scale(2)), 10, 0.2, 0.2, 0.2, 0.0));
        RandomSource randomSource = RandomSource.create();
        for(int n = 1; n <= 5; n++) {
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos blockPos = AbilitiesHelperMethods.blockNBlocksAhead(player, n).offset(x, y, z);
                        BlockState block = level.getBlockState(blockPos);
                        if (block.equals(Blocks.LAVA.defaultBlockState())) {
                            // Each matching block has a 1 in 24 chance per visit to be replaced
                            // through SPlaceBlock, with its cooling sound played at the block's
                            // corner.
                            if (randomSource.nextInt(24) == 0) {
                                PacketDistributor.sendToServer(new SPlaceBlock(blockPos, 6));
                                PacketDistributor.sendToServer(new SPlaySound("cool", new Vec3(blockPos.getX(), blockPos.getY(), blockPos.getZ()), 0.1f, 1.0f));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only raises the server-side "repelling" flag; the push itself happens once in
     * useRepelAbilityTick, which then clears the flag.
     */
    public void useRepelAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SBooleanInfo("repelling", true));
        PacketDistributor.sendToServer(new SPlaySound("fire_breath", player.getPosition(0), 1.0f, 1.0f));
    }

    public void useAirScooterAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SSpawnEntityPacket(7));
    }

    /**
     * Sets the local flag and the server flag; on the server, useAirSliceAbilityTick moves the
     * slice forward while the flag is set.
     */
    public void useAirSliceAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.airSlicing = true;

        PacketDistributor.sendToServer(new SBooleanInfo("airSlicing", true));
        PacketDistributor.sendToServer(new SPlaySound("fire_breath", player.getPosition(0), 10.0f, 1.0f));
    }

    /**
     * Steps along the look direction from eye height in 0.1-block increments for up to 10 blocks.
     * It pulls the first other entity found near a point and then stops; it also stops at the
     * first point whose next block ahead is not replaceable. The pull is 40% of the vector from
     * the entity's feet to the player's feet, so an entity 5 blocks away gets a velocity of about
     * 2 toward the player.
     */
    public void useAttractAbility(Player player, Level level) {
        Vec3 startPos = player.getPosition(0).add(0, 1.5, 0);
        Vec3 dir = AbilitiesHelperMethods.dirFromAngles(player.getXRot(), player.getYRot(), true);

        for(double i = 0; i <= 10; i += 0.1) {
            boolean breaker = false;
            Vec3 position = startPos.add(dir.multiply(i, i, i));
            AABB collisionBox = AbilitiesHelperMethods.cubicBox(position, 0.5);
            for (Entity entity : level.getEntitiesOfClass(Entity.class, collisionBox)) {
                // The first points start inside the player's own box, so the player is skipped.
                if(entity.equals(player)){
                    continue;
                }
                Vec3 toMeVec = player.getPosition(0).subtract(entity.getPosition(0));
                PacketDistributor.sendToServer(new SEntitySpeedModification(AbilitiesHelperMethods.toVec3f(toMeVec.multiply(0.4, 0.4, 0.4)), entity.getUUID().toString()));
                PacketDistributor.sendToServer(new SCreateParticles("white_smoke", AbilitiesHelperMethods.toVec3f(entity.getPosition(0).add(0, 0.5, 0)), 50, AbilitiesHelperMethods.toVec3f(0.25, 0.25, 0.25), 0.0));
                PacketDistributor.sendToServer(new SPlaySound("attract", AbilitiesHelperMethods.toVec3f(entity.getPosition(0)), 20.0f, 1.0f));
                breaker = true;
                break;
            }

            // Checks the block 0.2 ahead of the current point so the pull cannot reach through a
            // solid block.
            if (!level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(position, dir, 0.2)).canBeReplaced()){
                breaker = true;
            }

            if(breaker){
                return;
            }
        }
    }

    /**
     * Sets the flag locally and on the server. useDeflectAbilityTick clears it after 40 ticks on
     * each side.
     */
    public void useDeflectAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.deflecting = true;

        PacketDistributor.sendToServer(new SBooleanInfo("deflecting", true));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("deflect", AbilitiesHelperMethods.toVec3f(soundPos), 20.0f, 1.0f));
    }

    /**
     * Strength only grows while it is 4 or less, so from 0 it goes to 4, then 8, and further uses
     * leave it at 8. Landing after the jump resets it to 0.
     */
    public void useHighJumpAbility(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.highJumping = true;
        if(bendingAbilities.highJumpStrength <= 4) {
            bendingAbilities.highJumpStrength += 4;
        }
    }

    public void useWindChargeAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SSpawnEntityPacket(2, ""));
    }

    /**
     * Pushes the target along the unit vector from the player's feet to the target's feet, scaled
     * by 4, with 0.7 added upward. A target directly east gets (4, 0.7, 0). If both stand at the
     * same spot, normalize yields a zero vector and only the upward 0.7 remains.
     */
    public void useBlowAbility(Player player, Entity target, Level level) {
        double directionX = target.getX() - player.getX();
        double directionY = target.getY() - player.getY();
        double directionZ = target.getZ() - player.getZ();
        Vec3 direction = new Vec3(directionX, directionY, directionZ).normalize();
        double force = 4.0;
        Vec3 blowSpeed = direction.multiply(force, force, force);
        blowSpeed = blowSpeed.add(0, 0.7, 0);

        UUID targetID = target.getUUID();
        Vec3 position = target.getEyePosition();

        PacketDistributor.sendToServer(new SPlaySound("fire_breath", player.getPosition(0), 1.0f, 1.0f));
        PacketDistributor.sendToServer(new SEntitySpeedModification(AbilitiesHelperMethods.toVec3f(blowSpeed), targetID.toString()));
        PacketDistributor.sendToServer(new SCreateParticles("white_smoke", AbilitiesHelperMethods.toVec3f(position), 200, AbilitiesHelperMethods.toVec3f(0.5, 0.5, 0.5), 0.1));
    }

    public void useTornadoAbility(Player player, Level level) {
        PacketDistributor.sendToServer(new SSpawnEntityPacket(3, ""));
    }

    /**
     * On every call, re-sends a short jump effect whose amplifier is the stored strength, so the
     * boost lasts until the jump ends. The jumping flag separates take-off from landing: the first
     * airborne tick sets it, and the first grounded tick after that clears the high jump and
     * resets the strength to 0.
     */
    public static void useHighJumpAbilityTick(Player player) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        PacketDistributor.sendToServer(new SAddEffect("jump", 5, bendingAbilities.highJumpStrength, false));
        if (!player.onGround()) {
            bendingAbilities.jumping = true;
        } else if (bendingAbilities.jumping) {
            bendingAbilities.highJumping = false;
            bendingAbilities.jumping = false;
            bendingAbilities.highJumpStrength = 0;
        }
    }

    // Runs on both sides, each on its own copy of the data.
    public static void useDeflectAbilityTick(Player player) {
        // Pre-increment means the 40th call after activation ends the deflect and resets the
        // counter for the next use.
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (++bendingAbilities.deflectTime >= 40) {
            bendingAbilities.deflecting = false;
            bendingAbilities.deflectTime = 0;
        }
    }

    /**
     * On the first tick (airSliceTime 0), captures the eye position and look direction. The slice
     * then moves 1.5 blocks per tick. The end check comes before particles and damage, so the 21st
     * step, or any step landing in a non-replaceable block, deals nothing. That limits a slice to
     * 20 damaging steps, about 30 blocks. Living entities other than the caster near each step
     * take 4 damage, and the same entity can be hit on several ticks.
     */
    public static void useAirSliceAbilityTick(ServerPlayer player) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        ServerLevel level = player.serverLevel();
        if (bendingAbilities.airSliceTime == 0) {
            bendingAbilities.airSlicePosition = player.getEyePosition();
            bendingAbilities.airSliceDirection = player.getLookAngle();
        }
        Vec3 pos = bendingAbilities.airSlicePosition.add(bendingAbilities.airSliceDirection.scale(1.5));
        bendingAbilities.airSlicePosition = pos;
        if (++bendingAbilities.airSliceTime > 20 || !level.getBlockState(AbilitiesHelperMethods.vec3ToBlockPos(pos)).canBeReplaced()) {
            bendingAbilities.airSlicing = false;
            // Resetting the time to 0 makes the next activation capture a fresh origin and
            // direction.
            bendingAbilities.airSliceTime = 0;
            return;
        }
        level.sendParticles(ParticleTypes.WHITE_SMOKE, pos.x, pos.y, pos.z, 5, 0.2, 0.2, 0.2, 0);
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(pos, 1))) {
            if (entity != player) entity.hurt(player.damageSources().playerAttack(player), 4);
        }
    }

    public static void useRepelAbilityTick(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        // The box query narrows the search, and distanceTo (measured between entity positions)
        // cuts it down to a sphere of radius 6.
        for (Entity entity : level.getEntitiesOfClass(Entity.class, AbilitiesHelperMethods.cubicBox(player.position(), 6))) {
            if (entity != player && entity.distanceTo(player) <= 6) {
                AbilitiesHelperMethods.knockback(level, player, entity, 2);
                level.sendParticles(ParticleTypes.WHITE_SMOKE, entity.getX(), entity.getY() + 0.5, entity.getZ(), 10, 0.3, 0.3, 0.3, 0);
            }
        }
        // Clearing the flag makes Repel a single burst per activation rather than a continuous
        // push.
        player.getData(ModAttachments.BENDING_ABILITIES).repelling = false;
    }
}
