// Stand-in for Minecraft's net.minecraft.client.animation.KeyframeAnimations (not the game): applies an animation at a time to a model's named parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {

    public static void animate(HierarchicalModel<?> model, AnimationDefinition animationDefinition, long accumulatedTime,
                               float scale, Vector3f animationVecCache) {
        float seconds = accumulatedTime / 1000.0F;
        // Unlike the game, which takes the remainder whenever the animation loops, this skips
        // wrapping when the length is 0 and so avoids a NaN time.
        if (animationDefinition.looping() && animationDefinition.lengthInSeconds() > 0.0F) {
            seconds = seconds % animationDefinition.lengthInSeconds();
        }
        final float time = seconds;
        for (Map.Entry<String, List<AnimationChannel>> entry : animationDefinition.boneAnimations().entrySet()) {
            model.getAnyDescendantWithName(entry.getKey()).ifPresent(part -> entry.getValue().forEach(channel -> {
                Keyframe[] keyframes = channel.keyframes();
                int current = 0;
                while (current + 1 < keyframes.length && keyframes[current + 1].timestamp() < time) {
                    current++;
                }
                int target = Math.min(keyframes.length - 1, current + 1);
                float span = keyframes[target].timestamp() - keyframes[current].timestamp();
                float t = target != current && span > 0.0F
                        ? Math.max(0.0F, Math.min(1.0F, (time - keyframes[current].timestamp()) / span)) : 0.0F;
                keyframes[target].interpolation().apply(animationVecCache, t, keyframes, current, target, scale);
                channel.target().apply(part, animationVecCache);
            }));
        }
    }

    public static Vector3f degreeVec(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
