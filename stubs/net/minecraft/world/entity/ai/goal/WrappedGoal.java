// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.WrappedGoal (not the game): a goal with its
// priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

/**
 * Copies the goal's flags once, and does not forward isInterruptable or requiresUpdateEveryTick,
 * which the game's WrappedGoal reads from the wrapped goal.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
        setFlags(goal.getFlags().isEmpty() ? java.util.EnumSet.noneOf(Flag.class) : java.util.EnumSet.copyOf(goal.getFlags()));
    }

    @Override
    public boolean canUse() {
        return goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return goal.canContinueToUse();
    }

    @Override
    public void start() {
        if (!isRunning) {
            isRunning = true;
            goal.start();
        }
    }

    @Override
    public void stop() {
        if (isRunning) {
            isRunning = false;
            goal.stop();
        }
    }

    @Override
    public void tick() {
        goal.tick();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public int getPriority() {
        return priority;
    }

    public Goal getGoal() {
        return goal;
    }
}
