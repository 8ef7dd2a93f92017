// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FollowParentGoal (not the game): a baby walks after
// the nearest adult of its kind within 8 blocks when more than 3 away.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.phys.AABB;

/**
 * The tick step renews the move every tick, while the game's goal recomputes the path only every
 * adjustedTickDelay(10) ticks.
 */
public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    private Animal parent;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    @Override
    public boolean canUse() {
        if (animal.getAge() >= 0) return false;
        AABB box = new AABB(animal.getX() - 8, animal.getY() - 4, animal.getZ() - 8, animal.getX() + 8, animal.getY() + 4, animal.getZ() + 8);
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : animal.level().getEntitiesOfClass(animal.getClass(), box)) {
            double d = animal.distanceToSqr(other);
            if (other.getAge() >= 0 && d < best) {
                best = d;
                nearest = other;
            }
        }
        if (nearest == null || best < 9.0) return false;
        parent = nearest;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (animal.getAge() >= 0 || !parent.isAlive()) return false;
        double d = animal.distanceToSqr(parent);
        return d >= 9.0 && d <= 256.0;
    }

    @Override
    public void stop() {
        parent = null;
    }

    @Override
    public void tick() {
        animal.getNavigation().moveTo(parent, speedModifier);
    }
}
