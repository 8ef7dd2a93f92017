/*
 * Drives a short-lived tornado projectile that steps itself through the world, climbs one-block
 * steps, sinks when nothing is beneath it, and pulls nearby living entities toward its center.
 * Movement sets the position directly from the current delta movement, with gravity off, instead
 * of going through physics. The server plays a repeating sound and applies the pull, while the
 * client asks the server for smoke particles and runs the idle animation. After about 100 ticks it
 * kills itself.
 */
package org.lanlalio.bendingworld.entity.custom.airbending;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.network.PacketDistributor;
import org.lanlalio.bendingworld.network.SCreateParticles;
import org.lanlalio.bendingworld.sound.ModSounds;

public class TornadoEntity extends Projectile {
    // Animation state part.
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;
    // Vector part
    Vec3 speed;
    Vec3 newPos;
    // Delta-time variable for smooth physics
    double dt = 0.1;
    // Properties stuff
    private float rotation;
    UUID shooterID;
    // Longevity stuff
    int age = 0;
    // Sound stuff
    int soundTick = 0;

    public TornadoEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setNoGravity(true);
    }

    public TornadoEntity(EntityType<? extends Projectile> pEntityType, Level pLevel, UUID shooterID) {
        this(pEntityType, pLevel);
        this.setNoGravity(true);
        this.shooterID = shooterID;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            // Restarts the idle animation every 61 ticks: reset to 60, counted down, and started
            // again on the call after 0.
            this.idleAnimationTimeout = 60;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    /**
     * Advances the spin by 1.5 degrees on every call rather than every tick, wrapping to 0 at 360,
     * so one full turn takes 240 calls.
     */
    public Float getRenderingRotation(){
        rotation += 1.5f;
        if (rotation >= 360) {
            rotation = 0;
        }
        return rotation;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide()) {
            // soundTick starts at 0, so the sound plays on the first server tick and again every
            // 56 ticks, at volume 15.
            if (soundTick <= 0) {
                soundTick = 55;
                this.level().playSeededSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.TORNADO.get(), SoundSource.AMBIENT, 15, 1, 0);
            } else {
                soundTick -= 1;
            }
        }

        // DeltaMovement stands for the speed
        this.speed = this.getDeltaMovement();
        // Floor comes before the int cast so that negative coordinates round down; a cast alone
        // would turn -0.5 into block 0 instead of -1.
        BlockPos blockBelowPos = new BlockPos((int) Math.floor(this.getPosition(0).add(0, -0.2, 0).x),
                (int) Math.floor(this.getPosition(0).add(0, -0.2, 0).y),
                (int) Math.floor(this.getPosition(0).add(0, -0.2, 0).z));
        BlockState blockBelow = this.level().getBlockState(blockBelowPos);
        // The step for this tick is half the delta movement (5 * dt = 0.5). For example, at x 10.3
        // with movement (2, 0, 0) the tornado heads for x 11.3 and checks block 11.
        Vec3 blockAheadVec = this.getPosition(0).add(this.getDeltaMovement().multiply(5 * dt, 5 * dt, 5 * dt));
        BlockPos blockAheadPos = new BlockPos((int) Math.floor(blockAheadVec.x), (int) Math.floor(blockAheadVec.y), (int) Math.floor(blockAheadVec.z));
        BlockState blockAhead = this.level().getBlockState(blockAheadPos);

        BlockState blockAheadAbove = this.level().getBlockState(blockAheadPos.offset(0, 1, 0));

        this.newPos = this.getPosition(0).add(this.getDeltaMovement().multiply(5 * dt, 5 * dt, 5 * dt));

        // Climb over a single block ahead, otherwise sink down when floating
        if (!blockAhead.canBeReplaced()) {
            // An obstacle two blocks tall ends the tornado. A single block is stepped over by
            // raising the new position one block.
            if (!blockAheadAbove.canBeReplaced()) {
                this.kill();
            }
            this.newPos = newPos.add(0, 1, 0);
        } else if (blockBelow.canBeReplaced()) {
            // A replaceable block 0.2 below the feet means the tornado is floating, so it drops
            // 0.1 per tick until it rests on ground.
            this.newPos = newPos.add(0, -0.1, 0);
        }

        // setPos moves without collision checks, so the block tests above are the only thing that
        // steers it around terrain.
        this.setPos(newPos);

        // Influence reaches 3 blocks out on each horizontal side and 2 blocks up from the feet, a
        // 6 by 2 by 6 box.
        AABB influenceBox = new AABB(this.getPosition(0).add(-3, 0, -3), this.getPosition(0).add(3, 2, 3));
        List<LivingEntity> influencedEntities = this.level().getEntitiesOfClass(LivingEntity.class, influenceBox);
        if (!this.level().isClientSide) {
            for (LivingEntity entity : influencedEntities) {
                // The shooter and the tornado itself are left out, and the pull replaces each
                // entity's velocity instead of adding to it.
                if (!entity.getUUID().equals(this.shooterID) && !entity.getUUID().equals(this.getUUID())) {
                    // Pull speed is 0.5 blocks per tick toward the tornado; an entity at the exact
                    // center would get a zero vector from normalize. A player's client moves its
                    // player itself, so it is sent the new motion.
                    entity.setDeltaMovement(this.towardsMeVec(entity).multiply(0.5, 0.5, 0.5));
                    entity.hurtMarked = true;
                }
            }
        } else {
            // On the client, the white smoke 0.3 above the base is requested from the server in a
            // packet instead of being spawned locally.
            PacketDistributor.sendToServer(new SCreateParticles("white_smoke", AbilitiesHelperMethods.toVec3f(this.getPosition(0).add(0, 0.3, 0)), 5, AbilitiesHelperMethods.toVec3f(1, 1, 1), 0.5));
        }


        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        // Age is tested before it is incremented, so the kill happens on the tick where age reads
        // 100, which is the 101st tick.
        if (this.age >= 100) {
            this.kill();
        }

        this.age++;
    }

    /**
     * Gives the unit vector pointing from the target's position to the tornado's, which the pull
     * then scales.
     */
    public Vec3 towardsMeVec(Entity target) {
        return this.getPosition(0).subtract(target.getPosition(0)).normalize();
    }
}
