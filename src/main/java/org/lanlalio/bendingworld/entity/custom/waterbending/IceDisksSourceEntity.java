/*
 * Defines a stationary entity that holds a count of remaining layers, a player owner and an
 * animation state for other code to read and change. It removes itself once remainingLayers drops
 * to 0 or after 400 ticks. Nothing is synced or saved, so these fields return to their defaults
 * when the entity is loaded again.
 */
package org.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.entity.ModEntities;

public class IceDisksSourceEntity extends Entity {
    /**
     * Starts at 4, and the entity stays alive only while this stays above 0.
     */
    public int remainingLayers = 4;
    public Player owner;
    public AnimationState animationState;
    public int age = 0;
    public IceDisksSourceEntity(EntityType<?> type, Level world) {
        super(type, world);
        this.animationState = new AnimationState();
    }
    public IceDisksSourceEntity(Level world) {
        this(ModEntities.ICE_DISKS_SOURCE.get(), world);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {

    }

    @Override
    public void tick() {
        super.tick();
        // Age is checked before it is incremented, so the time-out discards on the tick where age
        // reads 400, the 401st tick.
        if (remainingLayers <= 0 || age >= 400) {
            discard();
        }
        age++;
    }

}
