/*
 * Makes a short-lived rock that flings living entities near it upward during its first ticks, then
 * removes itself. The server plays a sound once at age 0, and both sides apply the upward push for
 * ages 0 to 10, while only the client runs the idle animation. The rock is discarded once age
 * reaches 48.
 */
package org.lanlalio.bendingworld.entity.custom.earthbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.sound.ModSounds;

public class LaunchRockEntity extends Entity {
    public int idleAnimationTimeout;
    public AnimationState idleAnimationState;
    public int age = 0;
    public Player shooter;

    public LaunchRockEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationTimeout = 0;
    }

    public LaunchRockEntity(Player shooter, Level level) {
        this(ModEntities.LAUNCH_ROCK.get(), level);
        this.shooter = shooter;
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            // The restart period is 49 ticks: reset to 48, counted down, and restarted on the call
            // after 0.
            this.idleAnimationTimeout = 48;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }
        if (!this.level().isClientSide() && this.age == 0) {
            ((ServerLevel) this.level()).playSeededSound(null, this.getX(), this.getY(), this.getZ(), ModSounds.EARTH_TRAP.get(), SoundSource.AMBIENT, 10, 1, 0);
        }
        // The push is added on every tick from age 0 to 10, so an entity that stays in the box
        // gains 1.7 upward per tick, up to 11 times.
        if (this.age <= 10) {
            AABB hurtBox = AbilitiesHelperMethods.cubicBox(this.getPosition(0), 0.75);
            for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, hurtBox)) {
                if (!entity.equals(this.shooter)) {
                    entity.setDeltaMovement(entity.getDeltaMovement().add(0, 1.7, 0));
                    // With a shooter, a hurt of amount 0 is applied as a thrown hit credited to
                    // the shooter; without a shooter, only the push happens.
                    if (shooter != null) {
                        entity.hurt(this.shooter.damageSources().thrown(this.shooter, this.shooter), 0);
                    }
                }
            }
        }
        this.age++;
        // Age is incremented before the check, so the rock lasts 48 ticks.
        if (this.age >= 48) {
            this.discard();
        }
    }

    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {

    }

    protected void readAdditionalSaveData(CompoundTag pCompound) {

    }

    protected void addAdditionalSaveData(CompoundTag pCompound) {

    }
}
