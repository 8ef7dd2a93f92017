/*
 * Moves a rideable scooter from its rider's facing and forward or back input, leaving smoke and a
 * repeating sound, and removes itself once unridden or in fluid. Each tick reads the first
 * passenger as the rider, builds a velocity from the rider's yaw and input, then moves with
 * collision. The server side emits particles and times the sound with a counter, while the client
 * only restarts the idle animation.
 */
package org.lanlalio.bendingworld.entity.custom.airbending;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.sound.ModSounds;

public class AirScooterEntity extends Entity {
    public final AnimationState idleAnimationState;
    private int idleAnimationTimeout = 0;
    public int age;
    public Player rider;
    public Vec3 previousPos;
    private int soundTime = 35;

    public AirScooterEntity(EntityType<AirScooterEntity> entityType, Level level) {
        super(entityType, level);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationState.start(this.tickCount);
        this.age = 0;
        this.noPhysics = false;
        this.previousPos = this.getPosition(0);
    }

    public AirScooterEntity(Level level) {
        this(ModEntities.AIR_SCOOTER.get(), level);
    }

    /**
     * Restarts the idle animation every 25 ticks: the timeout is set to 24, counted down one per
     * call, and the animation starts again on the call after it reaches 0.
     */
    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick(){
        this.rider = (Player) this.getFirstPassenger();
        this.previousPos = this.getPosition(0);
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }
        this.age++;
        System.out.println(this.getDeltaMovement());
        if (rider != null) {
            this.setYRot(-this.rider.getYRot());
            // Yaw goes from degrees to radians; (-sin, cos) is the horizontal unit vector the
            // rider faces, so yaw 0 gives (0, 1) toward +Z and yaw 90 gives (-1, 0).
            double yAngle = (this.rider.getYRot() * Math.PI / 180);
            double dirX = -Math.sin(yAngle);
            double dirZ = Math.cos(yAngle);
            Vec3 dirVec = Vec3.ZERO;

            // Forward input of at least 0.5 goes ahead and at most -0.5 reverses; anything in
            // between keeps only the current vertical speed.
            if (this.rider.zza >= 0.5) {
                dirVec = new Vec3(dirX, (this.getDeltaMovement().y), dirZ);
            } else if (this.rider.zza <= -0.5) {
                dirVec = new Vec3(-dirX, (this.getDeltaMovement().y), -dirZ);
            } else {
                dirVec = new Vec3(0, this.getDeltaMovement().y, 0);
            }
            // Each tick adds 0.2 downward, and a wall bump adds 0.8 upward so the scooter climbs.
            // After the 0.7 damping a steady fall settles near -0.47 per tick, and facing yaw 0
            // from rest gives (0, -0.14, 0.7).
            dirVec = dirVec.add(0, -0.2, 0);
            if (this.horizontalCollision) {
                dirVec = dirVec.add(0, 0.8, 0);
            }
            this.setDeltaMovement(dirVec.multiply(0.7, 0.7, 0.7));
            this.move(MoverType.PLAYER, this.getDeltaMovement());
        }
        if (!this.level().isClientSide()) {
            ((ServerLevel) this.level()).sendParticles(ParticleTypes.WHITE_SMOKE, this.getX(), this.getY() + 0.5, this.getZ(), 10, 0.2, 0.2, 0.2, 0.1);
            // soundTime starts at 35, so the sound plays on the first server tick and then once
            // every 36 ticks.
            if (soundTime >= 35) {
                soundTime = 0;
                this.level().playSeededSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.DEFLECT.get(), SoundSource.AMBIENT, 1, 1, 0);
            } else {
                soundTime++;
            }

        }
        if (this.getFirstPassenger() == null || this.isInFluidType()) {
            this.discard();
        }
        super.tick();
    }

    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
    }

    protected void readAdditionalSaveData(CompoundTag pCompound) {
    }

    protected void addAdditionalSaveData(CompoundTag pCompound) {
    }

    /**
     * Falls never damage the scooter, whatever the distance.
     */
    public boolean causeFallDamage(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }
}
