/*
 * Creates spikes that damage living entities inside a small box around them for a short fixed
 * lifetime, then remove themselves. Only the server deals damage, and only when the owning player
 * is known. The owner is saved by UUID.
 */
package org.lanlalio.bendingworld.entity.custom.earthbending;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.ModEntities;

public class StoneSpikesEntity extends Entity {

    Player player;
    public int age = 0;
    public int longevity = 20;

    public StoneSpikesEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public StoneSpikesEntity(Level level, Player player) {
        this(ModEntities.STONE_SPIKES.get(), level);
        this.player = player;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.age == 0) {
            this.level().playSeededSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.GRINDSTONE_USE, SoundSource.AMBIENT, 10, 1, 0);
        }
        // Each server tick hits every living entity in the box except the owner for 7, with the
        // spikes as the direct source and the player as the owner.
        if (this.player != null && !this.level().isClientSide()) {
            for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, AbilitiesHelperMethods.cubicBox(this.position(), 0.5))) {
                if (!entity.equals(player)) {
                    entity.hurt(this.damageSources().thrown(this, player), 7);
                }
            }
        }

        // The spikes last 20 ticks by default. Age is not saved, so a reloaded entity starts over
        // at 0 and plays the sound again.
        this.age++;
        if (this.age >= this.longevity) {
            this.discard();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        if (nbt.hasUUID("player")) {
            // If the player is not in this level, the lookup gives null and the spikes deal no
            // damage.
            this.player = this.level().getPlayerByUUID(nbt.getUUID("player"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        if (this.player != null) {
            nbt.putUUID("player", this.player.getUUID());
        }
    }
}
