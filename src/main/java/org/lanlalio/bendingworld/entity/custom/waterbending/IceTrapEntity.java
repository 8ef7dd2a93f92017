/*
 * Defines a short-lived ice shell that pins another entity in place. Each tick it copies its own
 * position and rotation onto trappedEntity, restarts its animation every 50 ticks, and removes
 * itself after 200 ticks. The trapped entity is saved by UUID and looked up again in the server
 * level on load.
 */
package org.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.entity.ModEntities;

public class IceTrapEntity extends Entity {
    public Entity trappedEntity;
    public int age = 0;
    public AnimationState animationState = new AnimationState();
    public IceTrapEntity(EntityType<?> type, Level world) {
        super(type, world);
        // Starting the animation at construction makes the first cycle play from spawn.
        animationState.start(tickCount);
    }
    public IceTrapEntity(Level world) {
        this(ModEntities.ICE_TRAP.get(), world);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    public void tick() {
        super.tick();
        age++;
        if (trappedEntity != null) {
            // Resetting position and facing every tick undoes any movement the target made since
            // the last tick.
            trappedEntity.setPos(getPosition(0.0F));
            trappedEntity.setXRot(getXRot());
            trappedEntity.setYRot(getYRot());
            trappedEntity.setYBodyRot(getYRot());

        }
        // Age is incremented first, so restarts fall at 50, 100 and 150, and the discard below
        // comes at 200.
        if (age % 50 == 0) {
            animationState.start(tickCount);
        }
        if (age >= 200) {
            discard();
        }

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        if (nbt.hasUUID("trappedEntity")) {
            // getEntity returns null if the UUID isn't found, and the trap then holds nothing.
            trappedEntity = ((ServerLevel)level()).getEntity(nbt.getUUID("trappedEntity"));
        }

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        if (trappedEntity != null) {
            nbt.putUUID("trappedEntity", trappedEntity.getUUID());
        }
    }
}
