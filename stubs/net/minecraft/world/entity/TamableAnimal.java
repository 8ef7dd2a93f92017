// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal (not the game): tame with an owner's UUID,
// ordered to sit (the order) and sitting (the pose).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    /**
     * Plain fields here, whereas the game keeps tame, sitting and owner in synched entity data so
     * that clients see them.
     */
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public boolean isTame() {
        return tame;
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
        if (applyTamingSideEffects) applyTamingSideEffects();
    }

    protected void applyTamingSideEffects() {
    }

    public void tame(Player player) {
        setTame(true, true);
        setOwnerUUID(player.getUUID());
    }

    @Override
    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    @Override
    public LivingEntity getOwner() {
        return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return ownerUUID != null && entity != null && ownerUUID.equals(entity.getUUID());
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean sitting) {
        this.inSittingPose = sitting;
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        if (ownerUUID != null) compound.putUUID("Owner", ownerUUID);
        compound.putBoolean("Sitting", orderedToSit);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        if (compound.hasUUID("Owner")) {
            ownerUUID = compound.getUUID("Owner");
            tame = true;
        }
        orderedToSit = compound.getBoolean("Sitting");
        setInSittingPose(orderedToSit);
    }
}
