// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (not the game): walks the mob
// in a straight line to a target through its MoveControl until it is close.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * moveTo never fails and there is no pathfinding, while the game's moveTo returns false when no
 * path is found; an entity target is chased at its position on each tick.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private boolean moving;
    private Entity targetEntity;
    private double targetX, targetY, targetZ;
    private double speedModifier;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speedModifier = speed;
        this.moving = true;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
        this.targetEntity = entity;
        return true;
    }

    public void stop() {
        this.moving = false;
        this.targetEntity = null;
    }

    public boolean isDone() {
        return !moving;
    }

    public void tick() {
        if (!moving) return;
        if (targetEntity != null) {
            targetX = targetEntity.getX();
            targetY = targetEntity.getY();
            targetZ = targetEntity.getZ();
        }
        double dx = targetX - mob.getX(), dz = targetZ - mob.getZ();
        double reach = Math.max(0.5, mob.getBbWidth() / 2.0 + 0.25);
        if (dx * dx + dz * dz < reach * reach) {
            stop();
            return;
        }
        mob.getMoveControl().setWantedPosition(targetX, targetY, targetZ, speedModifier);
    }
}
