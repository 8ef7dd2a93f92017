package org.lanlalio.bendingworld.entity.client;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations of the sky bison model, as SkyBisonModel plays them.
 * Placeholder keyframes: each animation holds one still keyframe on the part "head" (the
 * motion is art, not supplied); the animation machinery runs them all the same.
 */
public class SkyBisonAnimations {
    /**
     * WALK, IDLE and SITTING loop, so their length is only the period.
     */
    public static final AnimationDefinition WALK = still(1.0F, true);
    public static final AnimationDefinition IDLE = still(2.0F, true);
    /**
     * STAND and SIT play once over one second and then stop.
     */
    public static final AnimationDefinition STAND = still(1.0F, false);
    public static final AnimationDefinition SIT = still(1.0F, false);
    public static final AnimationDefinition SITTING = still(2.0F, true);

    /**
     * Builds an animation with a single keyframe at time 0 that turns head by zero degrees. A
     * non-looping one ends after lengthInSeconds.
     */
    private static AnimationDefinition still(float lengthInSeconds, boolean looping) {
        AnimationDefinition.Builder builder = AnimationDefinition.Builder.withLength(lengthInSeconds);
        if (looping) {
            builder.looping();
        }
        return builder.addAnimation("head", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)))
                .build();
    }
}
