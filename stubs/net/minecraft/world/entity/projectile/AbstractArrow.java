// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (not the game): flies by its motion
// (gravity 0.05, drag 0.99), hits the entities and blocks on its path (onHitEntity / onHitBlock), sticks in a block
// it hits, can then be picked up by a player touching it, and despawns after 1200 ticks in the ground.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    protected boolean inGround;
    protected int inGroundTime;
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;
    public int shakeTime;
    private double baseDamage = 2.0;
    private ItemStack pickupItemStack;
    private ItemStack firedFromWeapon;

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
        this.pickupItemStack = getDefaultPickupItem();
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, double x, double y, double z, Level level,
                            ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(entityType, level);
        this.pickupItemStack = pickupItemStack.copy();
        this.firedFromWeapon = firedFromWeapon == null ? null : firedFromWeapon.copy();
        setPos(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, LivingEntity owner, Level level,
                            ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(entityType, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon);
        setOwner(owner);
        if (owner instanceof Player) this.pickup = AbstractArrow.Pickup.ALLOWED;
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    protected abstract ItemStack getDefaultPickupItem();

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.ARROW_HIT;
    }

    protected float getWaterInertia() {
        return 0.6F;
    }

    protected ItemStack getPickupItem() {
        return pickupItemStack.copy();
    }

    public void setPickupItemStack(ItemStack pickupItemStack) {
        this.pickupItemStack = pickupItemStack.isEmpty() ? getDefaultPickupItem() : pickupItemStack;
    }

    @Override
    public void tick() {
        super.tick();
        if (shakeTime > 0) shakeTime--;
        if (inGround) {
            if (level().getBlockState(getOnPosInside()).canBeReplaced() && !isNoGravity()) {
                inGround = false;
                setDeltaMovement(getDeltaMovement().scale(0.2));
            } else {
                inGroundTime++;
                if (!level().isClientSide() && inGroundTime >= 1200) discard();
                return;
            }
        }
        inGroundTime = 0;
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS && !isRemoved()) onHit(hit);
        if (isRemoved() || inGround) return;
        Vec3 dm = getDeltaMovement();
        setPos(getX() + dm.x, getY() + dm.y, getZ() + dm.z);
        float inertia = isInWater() ? getWaterInertia() : 0.99F;
        dm = dm.scale(inertia);
        if (!isNoGravity()) dm = new Vec3(dm.x, dm.y - 0.05, dm.z);
        setDeltaMovement(dm);
    }

    private net.minecraft.core.BlockPos getOnPosInside() {
        Vec3 p = position().add(getDeltaMovement().normalize().scale(0.1));
        return new net.minecraft.core.BlockPos((int) Math.floor(p.x), (int) Math.floor(p.y), (int) Math.floor(p.z));
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Same speed-times-base-damage rounding as the game (speed 3 with base 2 gives 6), but
        // without the game's critical bonus, piercing, burning or post-hurt effects, and a target
        // that takes the hurt always discards the arrow.
        int damage = (int) Math.ceil(Math.max(0.0, Math.min(getDeltaMovement().length() * baseDamage, 2.147483647E9)));
        Entity owner = getOwner();
        DamageSource source = damageSources().arrow(this, owner != null ? owner : this);
        if (target.hurt(source, damage)) {
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
            setYRot(getYRot() + 180.0F);
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // Unlike the game, the struck block is not told of the hit through onProjectileHit, and no
        // crit or piercing state is reset.
        Vec3 at = result.getLocation();
        setPos(at.x, at.y, at.z);
        setDeltaMovement(getDeltaMovement().normalize().scale(0.01));
        SoundEvent sound = getDefaultHitGroundSoundEvent();
        if (sound != null) playSound(sound, 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
        inGround = true;
        shakeTime = 7;
    }

    @Override
    public void playerTouch(Player player) {
        // The game also calls player.take before discarding a picked-up arrow; this stub does not.
        if (!level().isClientSide() && (inGround || isNoPhysics()) && shakeTime <= 0 && tryPickup(player)) {
            discard();
        }
    }

    protected boolean tryPickup(Player player) {
        return switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.hasInfiniteMaterials();
            default -> false;
        };
    }

    public boolean isNoPhysics() {
        return noPhysics;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // The game also saves the pickup item, the weapon, crit and pierce state and the hit
        // sound; here a reloaded arrow falls back to its default pickup item.
        super.addAdditionalSaveData(compound);
        compound.putBoolean("inGround", inGround);
        compound.putByte("pickup", (byte) pickup.ordinal());
        compound.putDouble("damage", baseDamage);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        inGround = compound.getBoolean("inGround");
        pickup = Pickup.values()[compound.getByte("pickup")];
        if (compound.contains("damage")) baseDamage = compound.getDouble("damage");
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
