// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile (not the game): an owner, shooting
// along a direction or a pitch/yaw, and onHit dispatching to onHitEntity / onHitBlock. Like the game's, it does
// not move itself in tick(); its subclasses do (see ProjectileUtil).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    public void setOwner(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && level() instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.getEntity(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize();
        if (inaccuracy != 0.0F) {
            dir = dir.add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy,
                    random.nextGaussian() * 0.0075 * inaccuracy);
        }
        Vec3 motion = dir.scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public void shootFromRotation(Entity shooter, float x, float y, float z, float velocity, float inaccuracy) {
        double dx = -Math.sin(Math.toRadians(y)) * Math.cos(Math.toRadians(x));
        double dy = -Math.sin(Math.toRadians(x + z));
        double dz = Math.cos(Math.toRadians(y)) * Math.cos(Math.toRadians(x));
        shoot(dx, dy, dz, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.getKnownMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    protected boolean canHitEntity(Entity target) {
        if (!target.canBeHitByProjectile() || target == this) return false;
        Entity owner = getOwner();
        // The game lets a projectile hit its owner once it has left the owner's box; this stub
        // never does, and it excludes only direct vehicle links rather than any shared vehicle.
        return owner == null || (target != owner && target.getVehicle() != owner && owner.getVehicle() != target);
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            // The game also raises a projectile-land game event after a block hit; this stub does
            // not.
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /**
     * Empty in this stub; the game's version passes the hit on to the struck block's
     * onProjectileHit.
     */
    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        if (ownerUUID != null) compound.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        if (compound.hasUUID("Owner")) {
            ownerUUID = compound.getUUID("Owner");
            cachedOwner = null;
        }
    }
}
