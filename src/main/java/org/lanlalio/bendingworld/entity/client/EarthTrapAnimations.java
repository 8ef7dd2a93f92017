package org.lanlalio.bendingworld.entity.client;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animations of the earth trap model: the panes rising, then breaking.
 * Placeholder keyframes: each animation holds one still keyframe on the part "pane1" (the
 * motion is art, not supplied); the animation machinery runs them all the same.
 */
public class EarthTrapAnimations {
    /**
     * Both last one second and do not loop, so each stops at its end instead of repeating.
     */
    public static final AnimationDefinition RISE = still(1.0F, false);
    public static final AnimationDefinition BREAK = still(1.0F, false);

    private static AnimationDefinition still(float lengthInSeconds, boolean looping) {
        AnimationDefinition.Builder builder = AnimationDefinition.Builder.withLength(lengthInSeconds);
        if (looping) {
            builder.looping();
        }
        // The animation acts on the part named "pane1", so the model must have a part by that
        // name. A single keyframe at time 0 with zero rotation holds the part still.
        return builder.addAnimation("pane1", new AnimationChannel(AnimationChannel.Targets.ROTATION,
                new Keyframe(0.0F, KeyframeAnimations.degreeVec(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.LINEAR)))
                .build();
    }
}
