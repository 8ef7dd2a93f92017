// Stand-in for Minecraft's net.minecraft.world.entity.AnimationState (not the game): whether an animation runs
// and since which tick.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public class AnimationState {
    private static final long STOPPED = Long.MAX_VALUE;
    private long lastTime = STOPPED;
    private long accumulatedTime;

    public void start(int tickCount) {
        this.lastTime = tickCount * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void ifStarted(Consumer<AnimationState> action) {
        if (isStarted()) action.accept(this);
    }

    public void updateTime(float ageInTicks, float speed) {
        if (isStarted()) {
            long now = (long) (ageInTicks * 50.0F);
            this.accumulatedTime += (long) ((now - lastTime) * speed);
            this.lastTime = now;
        }
    }

    public long getAccumulatedTime() {
        return accumulatedTime;
    }

    public boolean isStarted() {
        return lastTime != STOPPED;
    }
}
