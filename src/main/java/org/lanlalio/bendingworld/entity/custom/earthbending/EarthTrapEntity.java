/*
 * Holds a captured entity in place for a fixed lifetime, pinning its position and facing to the
 * trap while stage flags mark the rising and breaking phases. The constructor that takes the
 * captured entity records its yaw once, and each server tick pushes the trap's position and that
 * yaw back onto it. Age drives the stages, and all of this state is written to save data and read
 * back, so a reloaded trap resumes where it was.
 */
package org.lanlalio.bendingworld.entity.custom.earthbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.entity.ModEntities;

public class EarthTrapEntity extends Entity {
    public final AnimationState idleAnimationState;
    private int idleAnimationTimeout = 0;
    public int age = 0;
    public int longevity = 300;
    public boolean rising = true;
    public boolean breaking = false;
    public Entity trappedEntity;
    public float trappedEntityYRot;

    public EarthTrapEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.idleAnimationState = new AnimationState();
        this.idleAnimationState.start(this.tickCount);
    }

    public EarthTrapEntity(Level level, Entity trappedEntity) {
        this(ModEntities.EARTH_TRAP.get(), level);
        this.trappedEntity = trappedEntity;
        // Yaw is captured when the trap is made, so later ticks undo any turning.
        this.trappedEntityYRot = trappedEntity.getYRot();
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 100;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        if (!this.level().isClientSide() && this.trappedEntity != null){
            // Only the server writes the position and rotation, and it does so every tick so the
            // entity cannot walk or turn away.
            this.trappedEntity.setPos(this.getPosition(0));
            this.trappedEntity.setYBodyRot(this.trappedEntityYRot);
            this.trappedEntity.setYHeadRot(this.trappedEntityYRot);
        }
        // The check comes before the increment, so with the default 300 the trap is killed on the
        // tick where age reads 300. Rising ends at age 100, and breaking starts at 276, 24 ticks
        // before the end, restarting the animation for it.
        if (this.age >= this.longevity) {
            this.kill();
        }
        if (this.age == 100) {
            this.rising = false;
        }
        if (this.age == 276) {
            this.breaking = true;
            this.idleAnimationState.start(this.tickCount);
        }
        this.age++;
        super.tick();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void readAdditionalSaveData(CompoundTag compoundTag) {
        // Keys absent from the tag read as 0 or false, and a longevity of 0 ends the trap on its
        // next tick.
        this.age = compoundTag.getInt("age");
        this.longevity = compoundTag.getInt("longevity");
        if (compoundTag.hasUUID("trappedEntity")) {
            // The saved UUID is resolved against the server level; if that entity is not loaded
            // the lookup gives null and the trap holds nothing.
            this.trappedEntity = ((ServerLevel) this.level()).getEntity(compoundTag.getUUID("trappedEntity"));
        }
        this.trappedEntityYRot = compoundTag.getFloat("trappedEntityYRot");
        this.idleAnimationTimeout = compoundTag.getInt("idleAnimationTimeout");
        this.rising = compoundTag.getBoolean("rising");
        this.breaking = compoundTag.getBoolean("breaking");
    }

    protected void addAdditionalSaveData(CompoundTag compoundTag) {
        compoundTag.putInt("age", this.age);
        compoundTag.putInt("longevity", this.longevity);
        if (this.trappedEntity != null) {
            compoundTag.putUUID("trappedEntity", this.trappedEntity.getUUID());
        }
        compoundTag.putFloat("trappedEntityYRot", this.trappedEntityYRot);
        compoundTag.putInt("idleAnimationTimeout", this.idleAnimationTimeout);
        compoundTag.putBoolean("rising", this.rising);
        compoundTag.putBoolean("breaking", this.breaking);
    }
}
