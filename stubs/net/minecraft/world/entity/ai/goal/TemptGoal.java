// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.TemptGoal (not the game): follows a player within
// 10 blocks holding something it likes, stopping 2.5 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;

/**
 * canScare is stored but ignored, and stop sets no calm-down; the game's TemptGoal waits before it
 * can tempt again and, with canScare, quits when the player moves sharply.
 */
public class TemptGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Predicate<ItemStack> items;
    private final boolean canScare;
    protected Player player;

    public TemptGoal(PathfinderMob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean shouldFollow(Player p) {
        return items.test(p.getMainHandItem()) || items.test(p.getOffhandItem());
    }

    @Override
    public boolean canUse() {
        AABB box = new AABB(mob.getX() - 10, mob.getY() - 10, mob.getZ() - 10, mob.getX() + 10, mob.getY() + 10, mob.getZ() + 10);
        player = null;
        double best = Double.MAX_VALUE;
        for (Player p : mob.level().getEntitiesOfClass(Player.class, box)) {
            if (!p.isSpectator() && shouldFollow(p) && mob.distanceToSqr(p) < best) {
                best = mob.distanceToSqr(p);
                player = p;
            }
        }
        return player != null;
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(player);
        if (mob.distanceToSqr(player) < 6.25) {
            mob.getNavigation().stop();
        } else {
            mob.getNavigation().moveTo(player, speedModifier);
        }
    }

}
