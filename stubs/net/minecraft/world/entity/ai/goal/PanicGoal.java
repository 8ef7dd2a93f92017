// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.PanicGoal (not the game): runs to a random nearby
// spot when hurt or burning.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/**
 * A burning mob does not look for water first, as the game's PanicGoal does; any spot within 5
 * blocks on x and z at the same height is taken.
 */
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX, posY, posZ;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    protected boolean shouldPanic() {
        return mob.getLastHurtByMob() != null || mob.isOnFire();
    }

    @Override
    public boolean canUse() {
        if (!shouldPanic()) return false;
        posX = mob.getX() + mob.getRandom().nextInt(11) - 5;
        posY = mob.getY();
        posZ = mob.getZ() + mob.getRandom().nextInt(11) - 5;
        return true;
    }

    @Override
    public void start() {
        mob.getNavigation().moveTo(posX, posY, posZ, speedModifier);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }
}
