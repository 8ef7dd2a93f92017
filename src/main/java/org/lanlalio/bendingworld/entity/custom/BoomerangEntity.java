/*
 * A thrown boomerang flies straight without gravity, then turns back toward its owner after a
 * fixed number of ticks or after hitting a living target, and comes back to the owner as an item.
 * tick drives the phases from an age counter: outward flight, then homing return on the server,
 * then a gravity fall after three times the outward time or after a block hit. The item's damage
 * value travels through the constructor, the pickup stacks and the saved NBT, and each return
 * costs one durability point.
 */
package org.lanlalio.bendingworld.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.item.ModItems;

public class BoomerangEntity extends AbstractArrow {
    Level level;
    /**
     * Ticks of outward flight; the return phase ends at three times this value.
     */
    int timeForReturn = 50;
    int age = 0;
    Player shooter;
    double baseDamage = 5.0D;
    /**
     * Spin angle in degrees, advanced 20 per tick while airborne and kept within 0 to 360.
     */
    float yRotRender = 0.0F;

    boolean returning = false;
    /**
     * Durability already used on the thrown item, copied onto every stack this entity hands back.
     */
    int damageValue;

    public BoomerangEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        level = pLevel;
        this.setNoGravity(true);
    }

    public BoomerangEntity(Player shooter, Level pLevel, int damageValue) {
        super(ModEntities.BOOMERANG.get(), shooter, pLevel, new ItemStack(ModItems.BOOMERANG.get()), null);
        level = pLevel;
        this.setNoGravity(true);
        this.shooter = shooter;
        this.damageValue = damageValue;
    }

    public float getYRotRender() {
        return yRotRender;
    }

    @Override
    public void tick() {

        if (!this.inGround) {
            yRotRender += 20F;
        }

        if (yRotRender > 360F) {
            yRotRender -= 360F;
        }

        age++;

        // Start flying back once the outward flight time is over
        if (age >= timeForReturn && age <= timeForReturn*3) {

            // At age 150 this sets returning to true, but the next check clears it in the same
            // tick.
            returning = true;

        }

        // Stop after 3 times as long as the normal trajectory (and then return as an item)
        if (age >= timeForReturn*3) {

            returning = false;
            this.setNoGravity(false);
        }


        // Fly back towards the owner
        if (returning && !level.isClientSide() && this.getOwner() != null) {

            // Aims slightly below the owner's eyes and normalizes, giving a fixed speed of 1.5
            // blocks per tick whatever the distance.
            Vec3 returnVec = this.getOwner().getEyePosition(0).subtract(0, 0.7, 0).subtract(this.getPosition(0)).normalize().multiply(1.5, 1.5, 1.5);

            this.setDeltaMovement(returnVec);
            ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
            boomerang.setDamageValue(damageValue);
            this.setPickupItemStack(boomerang);

            // If close enough to player, add to inventory
            if (this.distanceToSqr(this.getOwner()) < 2.0) {

                // Returning costs one durability point, applied before the stack is stored or
                // dropped.
                boomerang.hurtAndBreak(1, (Player)getOwner(),  ((Player)getOwner()).getEquipmentSlotForItem(boomerang));

                if (((Player)getOwner()).getInventory().getFreeSlot() >= 0) {
                    ((Player)getOwner()).getInventory().add(boomerang);
                } else {
                    // With no free slot, the boomerang drops at its own position instead of being
                    // lost.
                    ItemEntity itemEntity = new ItemEntity(
                            this.level(),
                            this.getX(),
                            this.getY(),
                            this.getZ(),
                            boomerang
                    );
                    this.level().addFreshEntity(itemEntity);
                }
                this.discard();
            }
        }

        super.tick();


    }

    @Override
    protected void onHitBlock(BlockHitResult pResult) {
        // Pushing age past 3*timeForReturn makes the next tick clear returning and turn on
        // gravity, so a boomerang that hits a block falls instead of homing.
        this.age = 3*timeForReturn+1;
        super.onHitBlock(pResult);
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        Entity entity = pResult.getEntity();

        double damage = this.baseDamage;

        Entity shooter = this.getOwner();
        DamageSource damagesource = this.damageSources().arrow(this, shooter != null ? shooter : this);


        // super.onHitEntity is not called, so the arrow's own entity-hit handling does not run. A
        // living non-owner takes baseDamage, and the return starts early.
        if (!entity.equals(this.getOwner()) && entity instanceof LivingEntity) {
            entity.hurt(damagesource, (float)damage);
            returning = true;
        }
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.TRIDENT_HIT;
    }

    @NotNull
    protected ItemStack getDefaultPickupItem() {
        ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
        boomerang.setDamageValue(damageValue);
        return boomerang;
    }

    protected boolean tryPickup(Player pPlayer) {


        ItemStack boomerang = new ItemStack(ModItems.BOOMERANG.get());
        boomerang.setDamageValue(damageValue);
        // Each pickup also wears one durability point, matching the direct return in tick.
        boomerang.hurtAndBreak(1, pPlayer, pPlayer.getEquipmentSlotForItem(boomerang));


        return switch (this.pickup) {
            case DISALLOWED -> false;
            case ALLOWED -> pPlayer.getInventory().add(boomerang);
            case CREATIVE_ONLY -> pPlayer.hasInfiniteMaterials();
        };

    }

    public void addAdditionalSaveData(CompoundTag pCompound) {
        // Saving damageValue lets a reloaded boomerang come back with the same wear.
        pCompound.putInt("damageValue", this.damageValue);
        super.addAdditionalSaveData(pCompound);
    }

    public void readAdditionalSaveData(CompoundTag pCompound) {
        this.damageValue = pCompound.getInt("damageValue");
        super.readAdditionalSaveData(pCompound);
    }

}
