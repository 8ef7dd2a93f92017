// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (not the game): what a moving
// projectile's path meets this tick: the first non-replaceable block, or an entity box nearer than it.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.position();
        Vec3 to = from.add(projectile.getDeltaMovement());
        BlockHitResult block = clipBlocks(projectile.level(), from, to);
        Vec3 end = block != null ? block.getLocation() : to;
        EntityHitResult entity = getEntityHitResult(projectile, from, end, filter);
        if (entity != null) return entity;
        if (block != null) return block;
        return BlockHitResult.miss(to, Direction.UP, new BlockPos((int) Math.floor(to.x), (int) Math.floor(to.y), (int) Math.floor(to.z)));
    }

    // Steps along the segment and reports the first block that is not replaceable, with the face it was entered by.
    static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        Vec3 d = to.subtract(from);
        double length = d.length();
        // Unlike the game's level.clip, which traces blocks' collision shapes, this samples the
        // segment every 0.05 and treats any non-replaceable block as a full cube, so a path that
        // only clips a corner between two samples is missed. The hit point is the sample before
        // the block: a 0.5 long move gives 10 steps, and a block met at step 4 is reported at 0.3
        // of the way.
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        int px = (int) Math.floor(from.x), py = (int) Math.floor(from.y), pz = (int) Math.floor(from.z);
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 p = from.add(d.x * t, d.y * t, d.z * t);
            int bx = (int) Math.floor(p.x), by = (int) Math.floor(p.y), bz = (int) Math.floor(p.z);
            if (bx == px && by == py && bz == pz) continue;
            BlockPos pos = new BlockPos(bx, by, bz);
            if (!level.getBlockState(pos).canBeReplaced()) {
                Direction face;
                if (by != py) face = by < py ? Direction.UP : Direction.DOWN;
                else if (bx != px) face = bx < px ? Direction.EAST : Direction.WEST;
                else face = bz < pz ? Direction.SOUTH : Direction.NORTH;
                Vec3 hit = from.add(d.x * (i - 1) / steps, d.y * (i - 1) / steps, d.z * (i - 1) / steps);
                return new BlockHitResult(hit, face, pos, false);
            }
            px = bx;
            py = by;
            pz = bz;
        }
        return null;
    }

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, Predicate<Entity> filter) {
        AABB own = shooter.getBoundingBox();
        double grow = Math.max(own.maxX - own.minX, own.maxY - own.minY) / 2.0 + 0.3;
        AABB area = new AABB(Math.min(from.x, to.x) - grow - 2, Math.min(from.y, to.y) - grow - 2, Math.min(from.z, to.z) - grow - 2,
                Math.max(from.x, to.x) + grow + 2, Math.max(from.y, to.y) + grow + 2, Math.max(from.z, to.z) + grow + 2);
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        Vec3 bestPoint = null;
        for (Entity e : shooter.level().getEntitiesOfClass(Entity.class, area)) {
            if (e == shooter || !filter.test(e)) continue;
            AABB b = e.getBoundingBox();
            double t = clip(b.minX - grow, b.minY - grow, b.minZ - grow, b.maxX + grow, b.maxY + grow, b.maxZ + grow, from, to);
            if (t >= 0.0 && t < best) {
                best = t;
                nearest = e;
                Vec3 d = to.subtract(from);
                bestPoint = from.add(d.x * t, d.y * t, d.z * t);
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest, bestPoint);
    }

    // Where along from->to (0..1) the segment enters the box, or -1 when it misses or starts inside it (as AABB.clip).
    private static double clip(double x0, double y0, double z0, double x1, double y1, double z1, Vec3 from, Vec3 to) {
        double[] lo = {x0, y0, z0}, hi = {x1, y1, z1}, o = {from.x, from.y, from.z}, d = {to.x - from.x, to.y - from.y, to.z - from.z};
        double tMin = 0.0, tMax = 1.0;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-9) {
                if (o[a] < lo[a] || o[a] > hi[a]) return -1.0;
            } else {
                double t1 = (lo[a] - o[a]) / d[a], t2 = (hi[a] - o[a]) / d[a];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0;
            }
        }
        return tMin > 0.0 ? tMin : -1.0;
    }
}
