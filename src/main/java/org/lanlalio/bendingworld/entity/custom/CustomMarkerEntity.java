/*
 * An invisible, server-driven marker entity that runs one of several bending abilities, picked by
 * the extraData string. Each server tick, the branch matching that string does four things: it
 * moves a separately tracked point Pos, probes the blocks and living entities around that point,
 * sends particles and sounds, and applies damage, effects, knockback or block changes. The player
 * constructor takes a start point and a direction from the shooter's eye position and view angles.
 * The age counter rises once per tick and discards the marker when it reaches lifetime, which most
 * branches overwrite. The ability state is written to and read from NBT, and the shooter is looked
 * up again by UUID.
 */
package org.lanlalio.bendingworld.entity.custom;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.bending.PlayerBendingAbilities;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.entity.custom.earthbending.StoneSpikesEntity;
import org.lanlalio.bendingworld.sound.ModSounds;
import org.lanlalio.bendingworld.util.ModTags;

public class CustomMarkerEntity extends Entity {
    /**
     * Selects the ability branch in ticker; compared with equals, so exactly one branch runs per
     * string.
     */
    String extraData;
    public double rotX  = 0;
    public double rotY = 0;
    public Player shooter;
    double dirX = 0.0;
    double dirY = 0.0;
    double dirZ = 0.0;
    int age = 0;
    int lifetime = 100;
    /**
     * Point the ability acts on, kept apart from the entity's own position: the player constructor
     * never calls setPos and the ticks only move this field.
     */
    public Vec3 Pos;
    /**
     * Pos as it was at the end of the previous tick; water_manip uses it to find the block it
     * placed last tick.
     */
    public Vec3 previousPos;
    boolean waterFound = false;
    /**
     * water_manip's holding distance from the shooter's eye, in blocks along the view vector.
     */
    double distance = 0;
    /**
     * water_manip crouch state cycling through 0 to 3; only 1 (push out) and 3 (pull in) change
     * distance.
     */
    byte movementState = 0;
    boolean previousCrouching = false;
    /**
     * Switches SmokeBomb and hole from their travelling phase to their effect phase.
     */
    boolean hasCollided = false;

    /**
     * Leaves extraData null and Pos unset until readAdditionalSaveData fills them in from saved
     * data.
     */
    public CustomMarkerEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public CustomMarkerEntity(Level pLevel, double pX, double pY, double pZ, double rotX, double rotY, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.setPos(pX, pY, pZ);
        this.Pos = new Vec3(pX, pY, pZ);
        this.extraData = extraData;
        this.rotX = rotX;
        this.rotY = rotY;
    }
    public CustomMarkerEntity(Level pLevel, double pX, double pY, double pZ, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.setPos(pX, pY, pZ);
        this.Pos = new Vec3(pX, pY, pZ);
        this.extraData = extraData;
    }
    //For players
    public CustomMarkerEntity(Player shooter, Level pLevel, String extraData) {
        this(ModEntities.CUSTOM_MARKER.get(), pLevel);
        this.shooter = shooter;
        this.Pos = new Vec3(shooter.getX(), shooter.getY() + 1.5, shooter.getZ());
        this.previousPos = Pos;
        // Converts pitch and yaw from degrees to radians for the trigonometry below, e.g. a yaw of
        // 90 becomes about 1.571.
        this.rotX = (shooter.getXRot()*Math.PI)/180;
        this.rotY = (shooter.getYRot()*Math.PI)/180;
        this.extraData = extraData;
        // Unit view direction: yaw 90 and pitch 0 give (-1, 0, about 0), and pitch -90 (looking
        // straight up) gives dirY = 1.
        this.dirX = -Math.sin(rotY) * Math.cos(rotX);
        this.dirY = -Math.sin(rotX);
        this.dirZ = Math.cos(rotX) * Math.cos(rotY);
        // Ground-running abilities start at the feet and use a flat direction, so the path follows
        // terrain instead of the pitch.
        if (extraData.equals("stone_spikes") || extraData.equals("hole")) {
            this.Pos = new Vec3(shooter.getX(), shooter.getY(), shooter.getZ());
            this.dirX = -Math.sin(rotY);
            this.dirY = 0;
            this.dirZ = Math.cos(rotY);
        } else {
            this.Pos = new Vec3(shooter.getX(), shooter.getY() + 1.5, shooter.getZ());
        }
        // Starts the stream 2 blocks out along the view direction rather than at the eye point.
        if (extraData.equals("WaterRingStream")) {
            Pos = Pos.add(dirX * 2, dirY * 2, dirZ * 2);
        }
    }


    public void tick() {
        super.tick();
        // Ability logic runs only on the server; clients see just the particles and sounds it
        // sends.
        if (!level().isClientSide())
            ticker((ServerLevel) level());
    }

    public void ticker(ServerLevel level) {
        if (!level.isLoaded(this.getOnPos())) {
        }

        // A smoke pellet flies until it hits something, then becomes a blinding cloud.
        if (extraData.equals("SmokeBomb")) {
            for (Entity entity : level.getAllEntities()) {
                // Any player within 3 blocks who is deflecting, the shooter included, ends the
                // marker.
                if (entity instanceof Player player && AbilitiesHelperMethods.distance(Pos.x, Pos.y, Pos.z, entity.getX(), entity.getY(), entity.getZ()) <= 3 ) {
                    PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
                    if (bendingAbilities.deflecting) {
                        discard();
                    }
                }
            }
            // Travelling phase: a hit on a living entity other than the shooter, or a solid block
            // ahead, resets age and raises lifetime to 200, so the cloud lasts 200 ticks from that
            // hit.
            if (!hasCollided) {
                AABB collisionBox = AbilitiesHelperMethods.cubicBox(Pos, 0.5);
                BlockPos frontBlockPos = AbilitiesHelperMethods.blockNBlocksAhead(this, 0.5);
                for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, collisionBox)) {
                    if (!entity.equals(shooter)) {
                        hasCollided = true;
                        age = 0;
                        lifetime = 200;
                    }
                }
                if(!level.getBlockState(frontBlockPos).canBeReplaced()) {
                    hasCollided = true;
                    age = 0;
                    lifetime = 200;
                }
                // Advances 0.3 blocks per tick along the direction.
                Pos = Pos.add(dirX * 0.3, dirY * 0.3, dirZ * 0.3);
                level.sendParticles(ParticleTypes.SMOKE, Pos.x, Pos.y, Pos.z, 1, 0, 0, 0, 0);
            } else {
                // Cloud phase: Pos no longer moves, and the particles spread over a 2-block offset
                // around it.
                level.sendParticles(ParticleTypes.LARGE_SMOKE, Pos.x, Pos.y, Pos.z, 30, 2, 2, 2, 0);
                AABB blindingBox = AbilitiesHelperMethods.cubicBox(Pos, 3.5);
                for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, blindingBox)) {
                    // Blindness lasts 300 ticks and is given only to entities not already blinded,
                    // so it is not refreshed every tick.
                    if (!entity.hasEffect(MobEffects.BLINDNESS))
                    entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 300));
                }
            }
        }
        // A water bolt that deals 5 damage to the first living entity it touches other than the
        // shooter.
        if (extraData.equals("WaterRingStream")) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Player player && AbilitiesHelperMethods.distance(Pos.x, Pos.y, Pos.z, entity.getX(), entity.getY(), entity.getZ()) <= 3 ) {
                    PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
                    if (bendingAbilities.deflecting) {
                        discard();
                    }
                }
            }
            AABB collisionBox = AbilitiesHelperMethods.cubicBox(Pos, 0.5);
            BlockPos frontBlockPos = AbilitiesHelperMethods.blockNBlocksAhead(this, 0.5);
            // Without a shooter there is no damage source, so entity hits are skipped and only a
            // block ahead ends the bolt.
            if (shooter != null) {
                for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, collisionBox)) {
                    if (!entity.equals(shooter)) {
                        entity.hurt(shooter.damageSources().thrown(shooter, shooter), 5);
                        this.discard();
                    }
                }
            }
            if (!level.getBlockState(frontBlockPos).canBeReplaced()) {
                this.discard();
            }
            // At 0.6 blocks per tick and the default lifetime of 100, the bolt reaches about 60
            // blocks.
            Pos = Pos.add(dirX * 0.6, dirY * 0.6, dirZ * 0.6);
            level.sendParticles(new DustParticleOptions(new Vector3f(0, 0, 1), 1), Pos.x, Pos.y, Pos.z, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.SPLASH, Pos.x, Pos.y, Pos.z, 5, 0, 0, 0, 0);

        }
        if (extraData.equals("stone_spikes")) {
                 // Set each tick, so it replaces the default 100; the line of spikes runs for 40
                 // ticks.
                 lifetime = 40;
                 double norm = 0.25;
                 // Moves one full unit step per tick along the flat direction.
                 Pos = Pos.add(dirX, 0, dirZ);
                 BlockState blockAhead = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm));
                 BlockState blockAheadAbove = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).above());
                 BlockState blockAheadBelow = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).below());
                 BlockState blockAhead2Below = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).below(2));
                 BlockState blockBelow = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(0, -1, 0), 1));
                 // Stops when the ground under Pos is neither earth-bendable nor replaceable.
                 if (!blockBelow.is(ModTags.Blocks.EARTH_BENDABLE) && !blockBelow.canBeReplaced()) {
                     this.discard();
                 }
                 // Follows terrain one block at a time: it climbs when the cell ahead is solid and
                 // the one above it is free, and drops when the cell ahead and the one below it
                 // are free but two below is solid. A wall two blocks high or a drop of more than
                 // one block ends it.
                 if (!blockAhead.canBeReplaced()) {
                     if (blockAheadAbove.canBeReplaced()) {
                         Pos = Pos.add(0, 1, 0);
                     } else {
                         this.discard();
                     }
                 } else if (blockAheadBelow.canBeReplaced()) {
                     if (!blockAhead2Below.canBeReplaced()) {
                         Pos = Pos.add(0, -1, 0);
                     } else {
                         this.discard();
                     }
                 }
                 // Spawns a spike on even ages, about 20 over the 40-tick life.
                 if (age % 2 == 0) {
                     StoneSpikesEntity spikes = new StoneSpikesEntity(level, shooter);
                     spikes.setPos(Pos);
                     level.addFreshEntity(spikes);
                 }
        }
        if (extraData.equals("wind_burst")) {
            // A gust that travels 1 block per tick for up to 150 ticks.
            lifetime = 150;
            // The sound plays at ages 0, 40, 80 and 120.
            if (age % 40 == 0)
                level.playSeededSound(null, Pos.x, Pos.y, Pos.z, ModSounds.TORNADO.get(), SoundSource.PLAYERS, 10, 1, 0);

            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof Player player && AbilitiesHelperMethods.distance(Pos.x, Pos.y, Pos.z, entity.getX(), entity.getY(), entity.getZ()) <= 3 ) {
                    PlayerBendingAbilities bendingAbilities = player.getData(ModAttachments.BENDING_ABILITIES);
                    if (bendingAbilities.deflecting) {
                        discard();
                    }
                }
            }
            AABB collisionBox = AbilitiesHelperMethods.cubicBox(Pos, 0.5);
            BlockPos frontBlockPos = AbilitiesHelperMethods.blockNBlocksAhead(this, 0.5);
            if (shooter != null) {
                for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, collisionBox)) {
                    if (!entity.equals(shooter)) {
                        entity.hurt(shooter.damageSources().thrown(shooter, shooter), 3);
                        // Knockback pushes away from Pos, scaled 8 sideways and 12 up: an entity
                        // 0.3 east and 0.1 above Pos gets (2.4, 1.2, 0) added.
                        entity.addDeltaMovement(entity.getPosition(0).subtract(Pos).multiply(8, 12, 8));
                        this.discard();
                    }
                }
            }
            if (!level.getBlockState(frontBlockPos).canBeReplaced()) {
                this.discard();
            }
            Pos = Pos.add(dirX * 1, dirY * 1, dirZ * 1);
            level.sendParticles(ParticleTypes.WHITE_SMOKE, Pos.x, Pos.y, Pos.z, 5, 0, 0, 0, 0);
            Vec3 dirVec = new Vec3(dirX, dirY, dirZ);
            Vec3[] offsetVecs = AbilitiesHelperMethods.findOrthogonalVectors(dirVec);
            // Two opposite points turn in the plane of the two vectors found for the direction,
            // one full turn about every 31.4 ticks (age / 5 radians).
            Vec3 particlePos1 = Pos.add(offsetVecs[0].multiply(Math.cos(age / 5.0), Math.cos(age / 5.0), Math.cos(age / 5.0))).add((offsetVecs[1]).multiply(Math.sin(age / 5.0), Math.sin(age / 5.0), Math.sin(age / 5.0)));
            Vec3 particlePos2 = Pos.subtract(offsetVecs[0].multiply(Math.cos(age / 5.0), Math.cos(age / 5.0), Math.cos(age / 5.0))).subtract((offsetVecs[1]).multiply(Math.sin(age / 5.0), Math.sin(age / 5.0), Math.sin(age / 5.0)));
            level.sendParticles(ParticleTypes.WHITE_SMOKE, particlePos1.x, particlePos1.y, particlePos1.z, 1, 0, 0, 0, 0);
            level.sendParticles(ParticleTypes.WHITE_SMOKE, particlePos2.x, particlePos2.y, particlePos2.z, 1, 0, 0, 0, 0);
        }

        if (extraData.equals("water_manip")) {
            // Water held in front of the shooter and moved block by block for up to 1000 ticks.
            lifetime = 1000;
            // Restored before its player is back, the held water has no one to follow: the marker
            // ends and the water stays where it is.
            if (shooter == null) {
                this.discard();
                return;
            }
                // While nothing is found, the search repeats every tick until lifetime runs out.
                if (!waterFound) {
                    // Looks for a source water block 1 to 10 blocks ahead of the shooter; only the
                    // default water state matches, so flowing water is never picked.
                    for (int dist = 1; dist <= 10; dist++) {
                        BlockPos pos = AbilitiesHelperMethods.blockNBlocksAhead(shooter, dist);
                        if (level.getBlockState(pos).equals(Blocks.WATER.defaultBlockState())) {
                            waterFound = true;
                            // Pos is centred on the found water, and the end-of-tick previousPos =
                            // Pos makes this block the one the next tick lifts.
                            Pos = Vec3.atCenterOf(pos);
                            distance = dist;
                            break;
                        }
                    }
                } else {
                    if (age % 20 == 0 & !level().isClientSide())
                        level().playSeededSound(null, Pos.x, Pos.y, Pos.z, SoundEvents.WATER_AMBIENT, SoundSource.PLAYERS, 10, 1, 0);

                    // Holding point: eye height 1.5 above the shooter's feet, plus the view vector
                    // scaled by distance.
                    Pos = shooter.getPosition(0).add(0, 1.5, 0).add(shooter.getViewVector(0).scale(distance));
                    BlockPos previousBlockPos = AbilitiesHelperMethods.vec3ToBlockPos(previousPos);
                    BlockPos blockPos = AbilitiesHelperMethods.vec3ToBlockPos(Pos);
                    // Moves the water only if last tick's block still holds source water and the
                    // new cell is replaceable; otherwise the marker ends and the water stays where
                    // it last was.
                    if (level().getBlockState(previousBlockPos).equals(Blocks.WATER.defaultBlockState()) && level().getBlockState(blockPos).canBeReplaced()) {
                        level().setBlockAndUpdate(previousBlockPos, Blocks.AIR.defaultBlockState());
                        level().setBlockAndUpdate(blockPos, Blocks.WATER.defaultBlockState());
                    } else {
                        this.discard();
                    }
                }
                // Counts only the tick crouching starts, so holding crouch advances the state
                // once: 0, 1, 2, 3, then back to 0.
                if (shooter.isCrouching() && !previousCrouching) {
                    if (movementState <= 2) {
                        movementState++;
                    } else {
                        movementState = 0;
                    }
                }
                // State 1 pushes out 0.2 per tick while distance is at most 12, so it stops near
                // 12.2; state 3 pulls in while it is at least 0.2, down to about 0.
                switch (movementState) {
                    case 1:
                        if (distance <= 12)
                            distance+=0.2;
                        break;
                    case 3:
                        if (distance >= 0.2)
                            distance-=0.2;
                        break;
                }
                previousCrouching = shooter.isCrouching();
                previousPos = Pos;
            }
        // A ground trail that homes to the first entity it meets and then digs a pit under it.
        if (extraData.equals("hole")) {
            if (!hasCollided) {
                // Only set while travelling, so the 20 set on a hit stays in force afterwards.
                lifetime = 40;
                double norm = 0.25;
                Pos = Pos.add(dirX, 0, dirZ);
                BlockState blockAhead = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm));
                BlockState blockAheadAbove = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).above());
                BlockState blockAheadBelow = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).below());
                BlockState blockAhead2Below = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(dirX, 0, dirZ), norm).below(2));
                BlockState blockBelow = level.getBlockState(AbilitiesHelperMethods.blockNBlocksAhead(Pos, new Vec3(0, -1, 0), 1));
                if (!blockBelow.is(ModTags.Blocks.EARTH_BENDABLE) && !blockBelow.canBeReplaced()) {
                    this.discard();
                } else {
                    // Dust of the block under Pos, sent at the floor of Pos.y so it sits on the
                    // ground surface.
                    level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, level().getBlockState(AbilitiesHelperMethods.vec3ToBlockPos(Pos).below())), Pos.x, Math.floor(Pos.y), Pos.z, 5, 0.03, 0.03, 0.03, 0);
                }
                if (!blockAhead.canBeReplaced()) {
                    if (blockAheadAbove.canBeReplaced()) {
                        Pos = Pos.add(0, 1, 0);
                    } else {
                        this.discard();
                    }
                } else if (blockAheadBelow.canBeReplaced()) {
                    if (!blockAhead2Below.canBeReplaced()) {
                        Pos = Pos.add(0, -1, 0);
                    } else {
                        this.discard();
                    }
                }
                // The first living entity other than the shooter within the box snaps Pos to that
                // entity and starts a 20-tick countdown.
                for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(Pos, 1))) {
                    if (!entity.equals(shooter)) {
                        hasCollided = true;
                        age = 0;
                        lifetime = 20;
                        Pos = entity.getPosition(0);
                        break;
                    }
                }
            } else {
                // Ring of radius 2 with a 0.1 radian step, 63 points, drawn only where the block
                // underneath is earth-bendable.
                for (double angle = 0; angle <= Math.PI * 2; angle+=0.1)
                {
                    Vec3 particlePos = Pos.add(Math.cos(angle) * 2, 0, Math.sin(angle) * 2);
                    if (level().getBlockState(AbilitiesHelperMethods.vec3ToBlockPos(particlePos).below()).is(ModTags.Blocks.EARTH_BENDABLE)) {
                        level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, level().getBlockState(AbilitiesHelperMethods.vec3ToBlockPos(particlePos).below())), particlePos.x, Math.floor(particlePos.y), particlePos.z, 2, 0.01, 0.01, 0.01, 0);
                    }
                }
                // Age 19 is the last tick before age reaches the lifetime of 20, so the pit is dug
                // once, at the end of the countdown.
                if (age == 19) {
                    for (int x = -2; x <= 2; x++) {
                        for (int z = -2; z <= 2; z++) {
                            // The disc x² + z² ≤ 4 covers 13 columns, each cleared of bendable
                            // blocks from Pos's level down 5 blocks, with drops.
                            if (x * x + z * z <= 4) {
                                for (int y = 0; y >= -5; y--) {
                                    BlockPos pos = AbilitiesHelperMethods.vec3ToBlockPos(Pos).offset(x, y, z);
                                    if (level().getBlockState(pos).is(ModTags.Blocks.EARTH_BENDABLE)) {
                                        level().destroyBlock(pos, true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared by every branch; water_manip's early return skips it, but it discards the marker
        // anyway.
        age++;
        if (age >= lifetime)
            this.discard();
    }

    /**
     * Never rendered; the ability is shown only through server-sent particles.
     */
    @Override
    public boolean shouldRender(double x, double y, double z) {
        return false;
    }

    /**
     * No synced data; all ability state lives on the server.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        // A null shooter is saved as the nil UUID, because putUUID needs a value.
        if (shooter != null) {
            nbt.putUUID("shooter", shooter.getUUID());
        } else {
            // Nil UUID stands for "no shooter"
            nbt.putUUID("shooter", new UUID(0L, 0L));
        }
        nbt.putInt("age", age);
        nbt.putInt("lifetime", lifetime);
        nbt.putString("extraData", extraData);
        nbt.putBoolean("hasCollided", hasCollided);
        nbt.putBoolean("waterFound", waterFound);
        nbt.putDouble("rotX", rotX);
        nbt.putDouble("rotY", rotY);
        nbt.putDouble("dirX", dirX);
        nbt.putDouble("dirY", dirY);
        nbt.putDouble("dirZ", dirZ);
        nbt.putDouble("XPos", Pos.x);
        nbt.putDouble("YPos", Pos.y);
        nbt.putDouble("ZPos", Pos.z);
        nbt.putDouble("distance",distance);

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        // Yields null when no player with that UUID is in the level, such as the nil UUID or a
        // player not yet back; water_manip then ends on its next tick.
        shooter = this.level().getPlayerByUUID(nbt.getUUID("shooter"));
        age = nbt.getInt("age");
        lifetime = nbt.getInt("lifetime");
        extraData = nbt.getString("extraData");
        hasCollided = nbt.getBoolean("hasCollided");
        waterFound = nbt.getBoolean("waterFound");
        rotX = nbt.getDouble("rotX");
        rotY = nbt.getDouble("rotY");
        dirX = nbt.getDouble("dirX");
        dirY = nbt.getDouble("dirY");
        dirZ = nbt.getDouble("dirZ");
        // movementState and previousCrouching are not written, so after a load they start again at
        // 0 and false.
        distance = nbt.getDouble("distance");
        Pos = new Vec3(nbt.getDouble("XPos"), nbt.getDouble("YPos"), nbt.getDouble("ZPos"));
        // With no stored previous point, the loaded position serves as the previous one for
        // water_manip's first move.
        previousPos = Pos;

    }
    }
