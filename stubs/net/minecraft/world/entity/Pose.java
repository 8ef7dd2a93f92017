// Stand-in for Minecraft's net.minecraft.world.entity.Pose (not the game): an entity's body pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    CROUCHING
}
