/*
 * Defines a projectile built on the arrow class that flies without gravity. When it hits a block
 * or an entity, the server shows a burst of ice-block particles. It deals 5 damage to living
 * targets other than its owner. Each tick it counts its age toward a lifetime of 100 ticks, and it
 * is killed early once the block under it is no longer replaceable. renderRot grows each tick so a
 * renderer can spin the disk.
 */
package org.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.lanlalio.bendingworld.entity.ModEntities;

public class IceDiskEntity extends AbstractArrow {
    /**
     * Ticks since spawn, compared with longevity in tick.
     */
    int age = 0;
    int longevity = 100;


    public IceDiskEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }
    public IceDiskEntity(Player shooter, Level level) {
        // The fire charge item fills the arrow class's pickup-item slot, and no gravity keeps the
        // flight path straight.
        super(ModEntities.ICE_DISK.get(), shooter, level, new ItemStack(Items.FIRE_CHARGE), null);
        setNoGravity(true);
    }
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (!level().isClientSide()) {
            ((ServerLevel)level()).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), this.getX(), this.getY(), this.getZ(), 40, 0.05, 0.05, 0.05, 0.5);
        }
        // Discards on both sides after any block hit, so the disk never stays lodged in the block
        // the way an arrow does.
        this.discard();
    }
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.FIRE_CHARGE);
    }

    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        Entity shooter = this.getOwner();
        Entity entity = result.getEntity();
        // When no owner is known, the disk itself is named as the cause of the damage.
        DamageSource damagesource = this.damageSources().thrown(this, shooter != null ? shooter : this);
        if (!level().isClientSide()) {
            ((ServerLevel)level()).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), this.getX(), this.getY(), this.getZ(), 40, 0.05, 0.05, 0.05, 0.5);
        }
        // Only living targets other than the owner take the extra 5 damage and consume the disk.
        // Hits on the owner or on non-living entities leave it flying.
        if (!entity.equals(getOwner()) && entity instanceof LivingEntity) {
            entity.hurt(damagesource, 5.0F);
            this.discard();
        }
    }
    /**
     * Grows by 15 per tick with no wrap, so after 24 ticks it reads 360.
     */
    public float renderRot = 0.0F;

    @Override
    public void tick() {
        super.tick();
        BlockPos pos = getOnPos();
        // getOnPos is the block below the disk. Once that block can't be replaced, the way air
        // can, the disk is killed.
        if (!level().getBlockState(pos).canBeReplaced()) {
            kill();
        }
        // Age is checked before it is incremented, so with longevity 100 the kill happens on the
        // disk's 101st tick.
        if (age >= longevity) {
            kill();
        }
        renderRot += 15.0F;
        age++;

    }


    protected float getWaterInertia() {
        // An inertia of 1.0 keeps the speed unchanged while the disk is in water.
        return 1.0F;
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.GLASS_BREAK;
    }

}
