/*
 * Moves the fireball by hand each tick by its stored delta movement, after first checking its path
 * for a block or entity. A hit goes through Projectile.onHit to onHitEntity or onHitBlock, and
 * each of those discards the entity; tick then returns at once. age counts ticks toward longevity
 * and is the one field this class saves itself.
 */
package org.lanlalio.bendingworld.entity.custom.firebending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.lanlalio.bendingworld.entity.ModEntities;

/**
 * Fireball that flies straight without gravity; a living entity it hits takes 6 damage and burns
 * for 100 ticks, a block it hits gets fire in the air block in front of it. It is gone on a hit
 * or after 100 ticks.
 */
public class FireBallProjectile extends Projectile {
    int age = 0;
    /**
     * Lifetime in ticks. It is not written to save data, so a loaded fireball gets 100 again from
     * this initializer.
     */
    int longevity = 100;

    public FireBallProjectile(EntityType<? extends FireBallProjectile> entityType, Level level) {
        super(entityType, level);
        this.setNoGravity(true);
    }

    public FireBallProjectile(Player shooter, Level level) {
        this(ModEntities.CUSTOM_FIREBALL.get(), level);
        this.setOwner(shooter);
        // Starts 0.1 blocks below the shooter's eye height; no motion is set here, so it flies at
        // whatever delta movement it is later given.
        this.setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            this.onHit(hit);
        }
        // Either hit handler has discarded the fireball by now; returning keeps it from moving,
        // trailing flames or ageing after removal.
        if (this.isRemoved()) {
            return;
        }
        Vec3 motion = this.getDeltaMovement();
        this.setPos(this.getX() + motion.x, this.getY() + motion.y, this.getZ() + motion.z);
        if (!this.level().isClientSide()) {
            ((ServerLevel) this.level()).sendParticles(ParticleTypes.SMALL_FLAME, this.getX(), this.getY(), this.getZ(), 2, 0.05, 0.05, 0.05, 0.0);
        }
        this.age++;
        // With longevity 100, the 100th tick that gets this far discards it, so it makes at most
        // 100 steps of its motion.
        if (this.age >= this.longevity) {
            this.discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        if (!this.level().isClientSide() && result.getEntity() instanceof LivingEntity entity) {
            entity.hurt(this.damageSources().thrown(this, this.getOwner()), 6.0F);
            // Burning is set to 100 ticks outright, not added to any fire already on the target.
            entity.setRemainingFireTicks(100);
        }
        this.discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (!this.level().isClientSide()) {
            // The block before the face that was hit is the one the fireball came through.
            BlockPos firePos = result.getBlockPos().relative(result.getDirection());
            // Example: hitting the top face of the block at (0, 64, 0) gives direction UP and fire
            // at (0, 65, 0), placed only if that spot is air.
            if (this.level().getBlockState(firePos).isAir()) {
                this.level().setBlockAndUpdate(firePos, Blocks.FIRE.defaultBlockState());
            }
        }
        this.discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putInt("age", this.age);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // getInt gives 0 for a missing key, so data without "age" starts the count over.
        this.age = nbt.getInt("age");
    }
}
