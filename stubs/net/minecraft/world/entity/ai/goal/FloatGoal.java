// Stand-in for Minecraft's net.minecraft.world.entity.ai.goal.FloatGoal (not the game): swims up in water.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        return mob.isInFluidType();
    }

    @Override
    public void tick() {
        // Pushes up every tick; Minecraft jumps through the JumpControl on 80% of ticks.
        mob.setDeltaMovement(mob.getDeltaMovement().add(0.0, 0.04, 0.0));
    }
}
