// Stand-in for Minecraft's net.minecraft.world.entity.projectile.windcharge.BreezeWindCharge (not the game): flies
// straight by its motion; on hitting an entity or block it bursts, pushing living things within 3 blocks away.
// (The game's AbstractWindCharge / AbstractHurtingProjectile in between are left out.)
package net.minecraft.world.entity.projectile.windcharge;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class BreezeWindCharge extends Projectile {
    private int age;

    public BreezeWindCharge(EntityType<? extends BreezeWindCharge> entityType, Level level) {
        super(entityType, level);
        setNoGravity(true);
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        HitResult hit = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        if (hit.getType() != HitResult.Type.MISS) {
            onHit(hit);
            return;
        }
        Vec3 dm = getDeltaMovement();
        setPos(getX() + dm.x, getY() + dm.y, getZ() + dm.z);
        if (++age > 200 || getY() < -64) discard();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        result.getEntity().hurt(damageSources().windCharge(this, getOwner() instanceof LivingEntity l ? l : null), 1.0F);
        explode(result.getLocation());
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        explode(result.getLocation());
    }

    /**
     * Pushes living entities itself, where the game calls the level's explosion, which also
     * reaches blocks and non-living entities; in this stub one standing 1 block east of the hit
     * gets (1.1, 0.6, 0), and the 0.5 floor on len turns a zero offset into a straight (0, 0.6, 0)
     * push.
     */
    private void explode(Vec3 at) {
        if (!level().isClientSide()) {
            AABB box = new AABB(at.x - 3, at.y - 3, at.z - 3, at.x + 3, at.y + 3, at.z + 3);
            for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, box)) {
                Vec3 away = e.position().subtract(at);
                double len = Math.max(0.5, away.length());
                e.push(away.x / len * 1.1, 0.6, away.z / len * 1.1);
            }
            ((ServerLevel) level()).sendParticles(ParticleTypes.WHITE_SMOKE, at.x, at.y, at.z, 1, 0.0, 0.0, 0.0, 0.0);
        }
        discard();
    }
}
