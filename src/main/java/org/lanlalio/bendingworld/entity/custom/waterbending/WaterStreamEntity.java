/*
 * Defines a gravity-free water projectile fired by a player that leaves splash particles every
 * tick. On hitting an entity it either deals 8 thrown damage or, when the projectile carries the
 * "Freeze" tag, spawns an IceTrapEntity around the target. In both cases the server then discards
 * the projectile with a splash or ice particle burst. Hitting a block, having a non-replaceable
 * block beneath it, or reaching a 100-tick lifetime also ends it. On the client an idle animation
 * restarts on a fixed cycle.
 */
package org.lanlalio.bendingworld.entity.custom.waterbending;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;
import org.lanlalio.bendingworld.entity.ModEntities;

public class WaterStreamEntity extends AbstractArrow {
    /**
     * World given at construction, which the server-side particle calls cast to ServerLevel.
     */
    Level level;
    int longevity = 100;
    int age = 0;
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;
    /**
     * Set only by the player constructor, so it stays null for instances built through the
     * entity-type constructor.
     */
    Player shooter;
    public WaterStreamEntity(EntityType<? extends AbstractArrow> entityType, Level world) {
        super(entityType, world);
        level = world;
        setNoGravity(true);
    }
    public WaterStreamEntity(Player shooter, Level level) {
        super(ModEntities.WATER_STREAM.get(), shooter, level, new ItemStack(Items.FIRE_CHARGE), null);
        this.level = level;
        setNoGravity(true);
        this.shooter = shooter;
    }
    public Player getShooter() {
        return shooter;
    }
    private void setupAnimationStates() {
        // The timeout starts at 0, so the animation starts on the first client tick. It then
        // counts down from 200 and restarts, a cycle of 201 ticks.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 200;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }


    public int getAge() {
        return age;
    }

    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.FIRE_CHARGE);
    }
    protected boolean tryPickup(Player player) {
        // Returning false means no player can ever pick the stream up.
        return false;
    }

    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        Entity entity = result.getEntity();
        if (!this.getTags().contains("Freeze")) {
            // The owner passed here may be null when the shooter is unknown.
            entity.hurt(this.damageSources().thrown(this, this.getOwner()), 8.0F);
        } else {
            // A freezing stream traps the target in ice instead of damaging it
            IceTrapEntity iceTrapEntity = new IceTrapEntity(level());
            iceTrapEntity.setPos(entity.getPosition(0.0F));
            iceTrapEntity.setXRot(entity.getXRot());
            iceTrapEntity.setYRot(entity.getYRot());
            // Linking the target lets the trap's tick hold it at the trap's position.
            iceTrapEntity.trappedEntity = entity;
            level().addFreshEntity(iceTrapEntity);
        }
        if (!level().isClientSide) {
            // The event is broadcast before discard, while the entity is still tracked.
            level().broadcastEntityEvent(this, (byte)3);
            this.discard();
            // The particle type follows the same "Freeze" choice as above: 200 particles spread
            // 0.5 blocks on each axis.
            if (!this.getTags().contains("Freeze")) {
                ((ServerLevel)level).sendParticles(ParticleTypes.SPLASH, position().x, position().y, position().z, 200, 0.5, 0.5, 0.5, 0.1);
            } else {
                ((ServerLevel)level).sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), position().x, position().y, position().z, 200, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }
    protected float getWaterInertia() {
        // An inertia of 1.0 keeps the speed unchanged in water.
        return 1.0F;
    }
    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (!level.isClientSide()) {
            ((ServerLevel)level).sendParticles(ParticleTypes.SPLASH, position().x, position().y, position().z, 200, 0.5, 0.5, 0.5, 0.1);
        }
        // Any block hit ends the stream, after splash particles on the server.
        this.kill();
    }
    @Override
    public void tick() {
        super.tick();
        if (!level.isClientSide()) {
            ((ServerLevel)level).sendParticles(ParticleTypes.SPLASH, position().x, position().y, position().z, 10, 0.5, 0.5, 0.5, 0.0);
        }
        BlockPos pos = getOnPos();
        // getOnPos is the block below the stream. A solid block there kills it.
        if (!level.getBlockState(pos).canBeReplaced()) {
            kill();
        }
        // Age is checked before it is incremented, so with longevity 100 the kill happens on the
        // 101st tick.
        if (age >= longevity) {
            kill();
        }
        age++;
        // The animation state only matters for rendering, so it is driven on the client alone.
        if(level().isClientSide()) {
            this.setupAnimationStates();
        }
    }

    @NotNull
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        // The sound played when the stream hits the ground.
        return SoundEvents.FLINTANDSTEEL_USE;
    }

}
