/*
 * Runs a player's fire abilities in two stages. A dispatch method checks the ability ID and the
 * reload counter. A use method then starts the effect, either by sending packets to the server or
 * by writing start values into the player's PlayerBendingAbilities attachment. The static tick
 * methods move that state forward once per call: they spawn particles, hurt or ignite entities and
 * place blocks, and most of them clear their flag and counters when the effect ends. The
 * attachment is what links the two stages, since each tick method reads the positions, angles and
 * timers written by its use method or by earlier ticks. Tick methods that cast to ServerLevel need
 * a server-side level.
 */
package org.lanlalio.bendingworld.bending;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SCreateParticles;
import org.lanlalio.bendingworld.network.SDamageEntities;
import org.lanlalio.bendingworld.network.SPlaceBlock;
import org.lanlalio.bendingworld.network.SPlaySound;
import org.lanlalio.bendingworld.network.SSpawnEntityPacket;

public class FireBendingAbilities {
    /**
     * The reload value each ability needs before it can fire. Each dispatch method compares the
     * caller's reload against this entry, so FireBall needs 40 and FireJet needs 600. Its keys
     * match the three lists below, so a lookup after a passed contains check never returns null.
     */
    public static final Map<String, Integer> fireReloadTimes = Map.ofEntries(
            Map.entry("FireBall", 40),
            Map.entry("FireBreath", 5),
            Map.entry("Flame", 5),
            Map.entry("FireWave", 100),
            Map.entry("BurningGround", 100),
            Map.entry("SmokeBomb", 50),
            Map.entry("FireBlast", 100),
            Map.entry("FireJet", 600),
            Map.entry("FirePunch", 100),
            Map.entry("FireSpin", 150),
            Map.entry("FireShield", 150)
    );
        /**
         * Only IDs in this list get past the gate in useAbilityRCEmpty. Any other ID leaves the
         * reload unchanged.
         */
        List<String> RCEmptyAbilities = List.of("FireBall", "FireBreath", "Flame", "FireWave", "BurningGround",
                "SmokeBomb", "FireBlast", "FireJet", "FirePunch", "FireSpin", "FireShield");
        List<String> RCBlockAbilities = List.of("FireBall", "FireBreath", "Flame", "FireWave", "BurningGround",
                "SmokeBomb", "FireBlast", "FireJet", "FirePunch", "FireSpin", "FireShield");

        List<String> RCEntityAbilities = List.of("FireBall", "FireBreath", "Flame", "FireWave", "BurningGround",
                "SmokeBomb", "FireBlast", "FireJet", "FirePunch", "FireSpin", "FireShield");

        /**
         * Returns the new reload value. It is 0 after an ability fires, which restarts its
         * cooldown. It stays unchanged when the ID is unknown or still cooling down. Example:
         * FireWave with reload 80 returns 80, while with reload 100 it fires and returns 0.
         */
        public int useAbilityRCEmpty(Player player, Level level, String abilityID, int reload){
            // The contains check must come first in the &&. For an ID missing from the map, get
            // returns null, and unboxing that null for >= would throw.
            if (RCEmptyAbilities.contains(abilityID) && reload >= fireReloadTimes.get(abilityID)) {

                switch(abilityID){
                    case "FireBall" -> useFireBallAbility(player, level);
                    case "FireBreath" -> useFireBreathAbility(player, level);
                    case "Flame" -> useFlameAbility(player, level);
                    case "FireWave" -> useFireWaveAbility(player, level);
                    case "BurningGround" -> useBurningGroundAbility(player, level);
                    case "SmokeBomb" -> useSmokeBombAbility(player, level);
                    case "FireBlast" -> useFireBlastAbility(player, level);
                    case "FireJet" -> useFireJetAbility(player, level);
                    case "FirePunch" -> useFirePunchAbility(player, level);
                    case "FireSpin" -> useFireSpinAbility(player, level);
                    case "FireShield" -> useFireShieldAbility(player, level);
                }
                return 0;
            }
            return reload;
        }

        /**
         * Uses the same gate, dispatch and return value as useAbilityRCEmpty, so each fire ability
         * acts the same way whichever variant triggers it.
         */
        public int useAbilityRCBlock(Player player, Level level, String abilityID, int reload, BlockPos pos, BlockState block) {
            if (RCBlockAbilities.contains(abilityID) && reload >= fireReloadTimes.get(abilityID)) {

                switch(abilityID){
                    case "FireBall" -> useFireBallAbility(player, level);
                    case "FireBreath" -> useFireBreathAbility(player, level);
                    case "Flame" -> useFlameAbility(player, level);
                    case "FireWave" -> useFireWaveAbility(player, level);
                    case "BurningGround" -> useBurningGroundAbility(player, level);
                    case "SmokeBomb" -> useSmokeBombAbility(player, level);
                    case "FireBlast" -> useFireBlastAbility(player, level);
                    case "FireJet" -> useFireJetAbility(player, level);
                    case "FirePunch" -> useFirePunchAbility(player, level);
                    case "FireSpin" -> useFireSpinAbility(player, level);
                    case "FireShield" -> useFireShieldAbility(player, level);
                }
                return 0;
            }
            return reload;

        }
        /**
         * Uses the same gate, dispatch and return value as the other two variants.
         */
        public int useAbilityRCEntity(Player player, Level level, String abilityID, int reload, Entity entity) {
            if (RCEntityAbilities.contains(abilityID) && reload >= fireReloadTimes.get(abilityID)) {
                switch(abilityID){
                    case "FireBall" -> useFireBallAbility(player, level);
                    case "FireBreath" -> useFireBreathAbility(player, level);
                    case "Flame" -> useFlameAbility(player, level);
                    case "FireWave" -> useFireWaveAbility(player, level);
                    case "BurningGround" -> useBurningGroundAbility(player, level);
                    case "SmokeBomb" -> useSmokeBombAbility(player, level);
                    case "FireBlast" -> useFireBlastAbility(player, level);
                    case "FireJet" -> useFireJetAbility(player, level);
                    case "FirePunch" -> useFirePunchAbility(player, level);
                    case "FireSpin" -> useFireSpinAbility(player, level);
                    case "FireShield" -> useFireShieldAbility(player, level);
                }
                return 0;
            }
            return reload;

        }

    /**
     * Only tells the server to start shielding. No local flag is set here, unlike punch and jet.
     */
    public void useFireShieldAbility(Player player, Level level){
        PacketDistributor.sendToServer( new SBooleanInfo("fireShielding", true));
    }
    /**
     * The yaw is turned from degrees into radians, and (-sin, cos) is the horizontal facing
     * vector: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0). The ring's centre sits 0.8 above
     * the feet and one block ahead, and useFireSpinAbilityTick grows the ring from there.
     */
    public void useFireSpinAbility(Player player, Level level){
        double yAngle = (player.getYRot()*Math.PI)/180;
        double dirX = -1 * Math.sin(yAngle);
        double dirZ = Math.cos(yAngle);
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.fireSpinStartPos = player.getPosition(0f).add(0,0.8,0);
        Vec3 addVec = new Vec3(dirX, 0, dirZ).normalize();
        bendingAbilities.fireSpinStartPos = bendingAbilities.fireSpinStartPos.add(addVec);
        // fireSpinDistance is not set here. This relies on the tick method having reset it to 1
        // when the previous spin ended.
        bendingAbilities.fireSpinning = true;
        bendingAbilities.fireSpinAngle = yAngle;
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("fire_wave", AbilitiesHelperMethods.toVec3f(soundPos), 20f, 2f));
    }

    /**
     * Sets firePunching both locally and on the server. useFirePunchAbilityTick clears it on a hit
     * or when its countdown runs out.
     */
    public void useFirePunchAbility(Player player, Level level){
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.firePunching = true;
        PacketDistributor.sendToServer( new SBooleanInfo("firePunching", true));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("flame",  AbilitiesHelperMethods.toVec3f(soundPos), 5f, 1f));
    }
    /**
     * The jet lasts for 30 calls of useFireJetAbilityTick, which then clears fireJetting and its
     * timer.
     */
    public void useFireJetAbility(Player player, Level level){
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.fireJetting = true;
        PacketDistributor.sendToServer( new SBooleanInfo("fireJetting", true));
    }

    public void useFireBlastAbility(Player player, Level level){
        PacketDistributor.sendToServer( new SBooleanInfo("FireBlast", true));
    }

    public void useSmokeBombAbility(Player player, Level level){
        PacketDistributor.sendToServer(new SSpawnEntityPacket(6, ""));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("smoke_bomb", AbilitiesHelperMethods.toVec3f(soundPos), 10f, 1f));
    }
    /**
     * Fire spreads in rings from the spot where the player stands. The radius starts at 3 and
     * useBurningGroundAbilityTick adds 0.5 per call. The box reaches 10 blocks out and 2 up or
     * down from the start, and the tick method places fire only at points inside it.
     */
    public void useBurningGroundAbility(Player player, Level level){
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.burningGrounding = true;
        bendingAbilities.burningGroundStartPos = player.getPosition(0f);
        bendingAbilities.burningGroundDistance = 3;
        bendingAbilities.burningGroundBox = new AABB(bendingAbilities.burningGroundStartPos.add(-10,-2,-10),bendingAbilities.burningGroundStartPos.add(10,2,10));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("fire_wave", AbilitiesHelperMethods.toVec3f(soundPos),20f,1f));
    }
    /**
     * Same setup as the spin: the centre is 0.8 up and one block ahead along the yaw. The yaw is
     * stored so the tick method can draw a half ring facing that way.
     */
    public void useFireWaveAbility(Player player, Level level){
        double yAngle = (player.getYRot()*Math.PI)/180;
        double dirX = -1 * Math.sin(yAngle);
        double dirZ = Math.cos(yAngle);
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.fireWaveStartPos = player.getPosition(0f).add(0,0.8,0);
        Vec3 addVec = new Vec3(dirX, 0, dirZ).normalize();
        bendingAbilities.fireWaveStartPos = bendingAbilities.fireWaveStartPos.add(addVec);
        bendingAbilities.fireWaving = true;
        bendingAbilities.fireWaveAngle = yAngle;
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("fire_wave", AbilitiesHelperMethods.toVec3f(soundPos), 20f, 2f));
    }
    /**
     * Toggles the flag and sends the new value, so a second use turns the flame off.
     * useFlameAbilityTick acts on this flag in later ticks.
     */
    public void useFlameAbility(Player player, Level level){
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.setFlaming(!bendingAbilities.getFlaming());
        PacketDistributor.sendToServer( new SBooleanInfo("flaming", bendingAbilities.getFlaming()));
        Vec3 soundPos = new Vec3(player.getX(), player.getY(), player.getZ());
        PacketDistributor.sendToServer(new SPlaySound("flame",  AbilitiesHelperMethods.toVec3f(soundPos), 5f, 1f));
    }

    public void useFireBallAbility(Player player, Level level){
        PacketDistributor.sendToServer(new SSpawnEntityPacket(0, ""));
    }

    /**
     * Pitch and yaw in radians give the unit look vector (-sin yaw·cos pitch, -sin pitch, cos
     * pitch·cos yaw). Flames start 1.5 above the feet.
     */
    public void useFireBreathAbility(Player player, Level level){
        double xAngle = (player.getXRot()*Math.PI)/180;
        double yAngle = (player.getYRot()*Math.PI)/180;
        double posX = player.getPosition(0f).x;
        double posY = player.getPosition(0f).y + 1.5;
        double posZ = player.getPosition(0f).z;
        double dirX = -1 * Math.sin(yAngle)*Math.cos(xAngle);
        double dirY = -1 * Math.sin(xAngle);
        double dirZ = Math.cos(xAngle) * Math.cos(yAngle);
        Vec3 direction = new Vec3(dirX, dirY, dirZ);
        Vec3 initialPos = new Vec3(posX, posY, posZ);
        Vec3 pos = initialPos;
        // particle cone widens and thickens with distance from the mouth
        for(float dist = 0; dist <= 4; dist+=0.2f){
            pos = initialPos.add(direction.multiply(dist,dist,dist));
            // The particle count grows with the cube of the distance. At dist 2 it is round(1.5·8)
            // = 12 with spread 0.4, at dist 4 it is 96 with spread 0.8, and at dist 0 there are
            // none.
            int count = (int)Math.round(Math.pow(dist,3) * 1.5);
            double offset = 0.2*dist;
            PacketDistributor.sendToServer(new SCreateParticles("small_flame",AbilitiesHelperMethods.toVec3f(pos),count,AbilitiesHelperMethods.toVec3f(offset,offset,offset),0.0));
        }
        // Damage is requested once, for a region around the block three ahead, rather than along
        // each step of the particle cone.
        BlockPos damageBoxCenterPos = AbilitiesHelperMethods.blockNBlocksAhead(player, 3);
        Vec3 damageBoxCenterVec = new Vec3(damageBoxCenterPos.getX(), damageBoxCenterPos.getY(), damageBoxCenterPos.getZ());
        PacketDistributor.sendToServer(new SDamageEntities(1,damageBoxCenterVec.toVector3f(),1.5,true,10));
        PacketDistributor.sendToServer(new SPlaySound("fire_breath", player.getPosition(0f), 100f, 1f));

    }

    /**
     * Each call moves the wave front out by 0.5 from the reset value of 1. It draws radii 1.5 to 8
     * over 14 calls. On the 15th call the radius reaches 8.5, so the wave stops and resets its
     * distance and blocked angles for the next wave.
     */
    public static void useFireWaveAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.fireWaveDistance += 0.5;
        if (bendingAbilities.fireWaveDistance > 8) {
            bendingAbilities.fireWaving = false;
            bendingAbilities.fireWaveDistance = 1;
            bendingAbilities.fireWaveDeadAngles.clear();
            return;
        }
        // Starting at yaw − π/2 with a span of π draws the half ring in front of the player,
        // centred on the facing direction.
        fireArcTick(level, bendingAbilities.fireWaveStartPos, bendingAbilities.fireWaveAngle - Math.PI / 2, Math.PI, bendingAbilities.fireWaveDistance, bendingAbilities.fireWaveDeadAngles);
    }

    /**
     * Works like the wave, but draws radii 1.5 to 5 over 8 calls, and the arc is a full circle
     * starting at the yaw.
     */
    public static void useFireSpinAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.fireSpinDistance += 0.5;
        if (bendingAbilities.fireSpinDistance > 5) {
            bendingAbilities.fireSpinning = false;
            bendingAbilities.fireSpinDistance = 1;
            bendingAbilities.fireSpinDeadAngles.clear();
            return;
        }
        fireArcTick(level, bendingAbilities.fireSpinStartPos, bendingAbilities.fireSpinAngle, 2 * Math.PI, bendingAbilities.fireSpinDistance, bendingAbilities.fireSpinDeadAngles);
    }

    /** Flames and damage on the arc from start over span (radians); a solid block kills that angle. */
    private static void fireArcTick(Level level, Vec3 center, double start, double span, double distance, List<Double> deadAngles) {
        // A step of 0.2 rad gives about 16 points on a half ring and 32 on a full one, spaced
        // wider as the radius grows. Each tick recomputes a from the same start with the same
        // additions, so the same double values come back, and the exact match against deadAngles
        // works.
        for (double a = start; a <= start + span; a += 0.2) {
            if (deadAngles.contains(a)) continue;
            Vec3 point = center.add(-Math.sin(a) * distance, 0, Math.cos(a) * distance);
            PacketDistributor.sendToServer(new SCreateParticles("small_flame", point, 3, 0.1, 0.1, 0.1, 0.0));
            PacketDistributor.sendToServer(new SDamageEntities(2, point.toVector3f(), 0.7, true, 60));
            // When a point lands in a block that cannot be replaced, its angle is skipped on all
            // later, wider rings. This stops the flames at walls instead of letting them pass
            // through. The point still gets particles and damage on the tick it is blocked.
            if (!level.getBlockState(BlockPos.containing(point)).canBeReplaced()) deadAngles.add(a);
        }
    }

    /**
     * Each call draws one ring, with radius 3.5, 4, … up to 9.5. At 10 the ability ends without
     * resetting the distance; useBurningGroundAbility sets it back to 3 on the next use.
     */
    public static void useBurningGroundAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        bendingAbilities.burningGroundDistance += 0.5;
        if (bendingAbilities.burningGroundDistance >= 10) {
            bendingAbilities.burningGrounding = false;
            return;
        }
        double distance = bendingAbilities.burningGroundDistance;
        // An angle step of 0.8 / radius keeps the points about 0.8 blocks apart along the ring.
        // For example, radius 4 gives steps of 0.2 rad and about 32 points.
        for (double a = 0; a < 2 * Math.PI; a += 0.8 / distance) {
            Vec3 point = bendingAbilities.burningGroundStartPos.add(Math.cos(a) * distance, 0, Math.sin(a) * distance);
            BlockPos pos = BlockPos.containing(point);
            BlockState state = level.getBlockState(pos);
            // Fire goes only into a replaceable spot inside the box that is not already fire and
            // has a non-replaceable block below. So it lands on solid ground, and spots that
            // already burn are not requested again.
            if (bendingAbilities.burningGroundBox.contains(point) && state.canBeReplaced() && !state.is(Blocks.FIRE)
                    && !level.getBlockState(pos.below()).canBeReplaced()) {
                PacketDistributor.sendToServer(new SPlaceBlock(pos, 4));
            }
        }
    }

    /**
     * Keeps a light block at the player's head while the flame is on. It removes the light when
     * the flame stops or the head moves into another block.
     */
    public static void useFlameAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        BlockPos head = player.blockPosition().above();
        // Cleanup runs before the flaming check, so the light is removed on the first tick after
        // the flame is switched off. Only a block that is still LIGHT is cleared, so anything
        // placed there since is left alone.
        if (bendingAbilities.flameBlockPos != null && !(bendingAbilities.flaming && bendingAbilities.flameBlockPos.equals(head))) {
            if (level.getBlockState(bendingAbilities.flameBlockPos).is(Blocks.LIGHT)) level.setBlockAndUpdate(bendingAbilities.flameBlockPos, Blocks.AIR.defaultBlockState());
            bendingAbilities.flameBlockPos = null;
        }
        if (!bendingAbilities.flaming) return;
        // A light is placed only into air and only when none is being tracked, so it never
        // overwrites a block. If the head is not in air, no light is kept for this tick.
        if (bendingAbilities.flameBlockPos == null && level.getBlockState(head).isAir()) {
            level.setBlockAndUpdate(head, Blocks.LIGHT.defaultBlockState());
            bendingAbilities.flameBlockPos = head;
        }
        // The particles sit 0.6 ahead of the eyes along the look direction and 0.5 lower.
        Vec3 hand = player.getEyePosition().add(player.getLookAngle().scale(0.6)).add(0, -0.5, 0);
        ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, hand.x, hand.y, hand.z, 2, 0.05, 0.05, 0.05, 0.0);
        // The post-increment plays the sound on the first call and then on every 40th call after
        // it.
        if (bendingAbilities.flameSoundTime++ % 40 == 0) level.playSound(null, hand.x, hand.y, hand.z, SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 1f, 1f);
    }

    /**
     * The first call, at time 0, records the eye position and rotation. After that the blast keeps
     * its own direction however the player turns.
     */
    public static void useFireBlastAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (bendingAbilities.fireBlastTime++ == 0) {
            bendingAbilities.fireBlastPos = player.getEyePosition();
            bendingAbilities.fireBlastRotX = player.getXRot();
            bendingAbilities.fireBlastRotY = player.getYRot();
        }
        // Moves 1.2 blocks per call along the saved rotation. With the 40-call limit, a blast
        // travels at most 48 blocks.
        Vec3 pos = bendingAbilities.fireBlastPos.add(Vec3.directionFromRotation((float) bendingAbilities.fireBlastRotX, (float) bendingAbilities.fireBlastRotY).scale(1.2));
        bendingAbilities.fireBlastPos = pos;
        ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 5, 0.2, 0.2, 0.2, 0.0);
        burnEntities(player, level, pos, 1.5, 6, 100);
        // Ends on the 40th call or when the blast enters a non-replaceable block. It then bursts
        // with radius 3 and damage 6 but adds no burning. The time is reset to 0 so the next blast
        // records a fresh start.
        if (bendingAbilities.fireBlastTime >= 40 || !level.getBlockState(BlockPos.containing(pos)).canBeReplaced()) {
            ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 60, 1.5, 1.5, 1.5, 0.1);
            burnEntities(player, level, pos, 3, 6, 0);
            bendingAbilities.fireBlasting = false;
            bendingAbilities.fireBlastTime = 0;
        }
    }

    /**
     * Hits every living entity in the cubic box around center except the caster. A damage of 0 or
     * a fireTicks of 0 switches that part off; the shield passes damage 0 so it only ignites.
     */
    private static void burnEntities(Player player, Level level, Vec3 center, double radius, float damage, int fireTicks) {
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(center, radius))) {
            if (entity.equals(player)) continue;
            if (damage > 0) entity.hurt(player.damageSources().playerAttack(player), damage);
            if (fireTicks > 0) entity.igniteForTicks(fireTicks);
        }
    }

    /**
     * Sets the velocity to the unit look vector on each call, about one block per tick, for 30
     * calls. hurtMarked makes the server send the new motion to the player's client.
     */
    public static void useFireJetAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        player.setDeltaMovement(player.getLookAngle());
        player.hurtMarked = true;
        ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, player.getX(), player.getY(), player.getZ(), 8, 0.2, 0.1, 0.2, 0.02);
        if (++bendingAbilities.fireJetTime >= 30) {
            bendingAbilities.fireJetting = false;
            bendingAbilities.fireJetTime = 0;
        }
    }

    /**
     * hit is the entity struck during this call, or null if none was. A living target takes 4
     * damage and burns for 100 ticks.
     */
    public static void useFirePunchAbilityTick(Player player, Entity hit) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        if (hit instanceof LivingEntity entity) {
            entity.hurt(player.damageSources().playerAttack(player), 4);
            entity.igniteForTicks(100);
        }
        // The || short-circuits, so the countdown only drops on calls without a hit. The punch
        // ends on any hit, living or not, or after 40 calls without one, and the timer goes back
        // to 40.
        if (hit != null || --bendingAbilities.firePunchTime <= 0) {
            bendingAbilities.firePunching = false;
            bendingAbilities.firePunchTime = 40;
        }
    }

    public static void useFireShieldAbilityTick(Player player, Level level) {
        PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
        Vec3 center = player.position().add(0, 1, 0);
        // Draws about 8 flames in a ring of radius 2, one block above the feet. The start angle
        // fireShieldTime·0.3 mod 0.8 shifts on each call (time 3 gives 0.1), so the ring seems to
        // turn.
        for (double a = bendingAbilities.fireShieldTime * 0.3 % 0.8; a < 6.2; a += 0.8) {
            ((ServerLevel) level).sendParticles(ParticleTypes.FLAME, center.x + Math.cos(a) * 2, center.y, center.z + Math.sin(a) * 2, 1, 0, 0.3, 0, 0.0);
        }
        // Removes projectiles inside the 2.5 box unless the player owns them.
        for (Projectile projectile : level.getEntitiesOfClass(Projectile.class, AbilitiesHelperMethods.cubicBox(center, 2.5))) {
            if (projectile.getOwner() != player) projectile.discard();
        }
        burnEntities(player, level, center, 2, 0, 60);
        // The shield lasts 100 calls, then clears its flag and timer.
        if (++bendingAbilities.fireShieldTime >= 100) {
            bendingAbilities.fireShielding = false;
            bendingAbilities.fireShieldTime = 0;
        }
    }
}
