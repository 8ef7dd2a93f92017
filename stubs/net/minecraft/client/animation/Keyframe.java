// Stand-in for Minecraft's net.minecraft.client.animation.Keyframe (not the game): a value at a time, with how to reach it.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
