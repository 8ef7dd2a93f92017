// Stand-in for Minecraft's net.minecraft.client.animation.AnimationChannel (not the game): keyframes for one target (rotation) of a bone.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f apply(Vector3f destination, float t, Keyframe[] keyframes, int currentFrame, int targetFrame, float scale);
    }

    public static class Targets {
        /**
         * Rotation is the only target in this stub; the game's Targets also has POSITION and
         * SCALE.
         */
        public static final Target ROTATION = ModelPart::offsetRotation;
    }

    public static class Interpolations {
        /**
         * Linear is the only interpolation in this stub; the game also has CATMULLROM.
         */
        public static final Interpolation LINEAR = (destination, t, keyframes, currentFrame, targetFrame, scale) -> {
            Vector3f from = keyframes[currentFrame].target();
            Vector3f to = keyframes[targetFrame].target();
            return from.lerp(to, t, destination).mul(scale);
        };
    }
}
