// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.GoalSelector (not the game): keeps goals by priority;
// each tick running goals that may not go on stop, then free goals that can start do (a goal holding a flag
// another wants is replaced only by a higher priority), then running goals tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public GoalSelector() {
    }

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /**
     * No disabled flags here, unlike Minecraft, where disableControlFlag keeps goals using that
     * flag from starting and stops them.
     */
    public void tick() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.canContinueToUse()) goal.stop();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() || !free(goal, goals) || !goal.canUse()) continue;
            for (WrappedGoal other : goals) {
                if (other.isRunning() && other != goal && shares(goal, other)) other.stop();
            }
            goal.start();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning()) goal.tick();
        }
    }

    private static boolean shares(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag flag : a.getFlags()) {
            if (b.getFlags().contains(flag)) return true;
        }
        return false;
    }

    private static boolean free(WrappedGoal goal, List<WrappedGoal> goals) {
        for (WrappedGoal other : goals) {
            if (other != goal && other.isRunning() && shares(goal, other)
                    && (other.getPriority() <= goal.getPriority() || !other.getGoal().isInterruptable())) {
                return false;
            }
        }
        return true;
    }
}
