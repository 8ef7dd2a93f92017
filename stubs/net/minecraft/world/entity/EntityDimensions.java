// Stand-in for Minecraft's net.minecraft.world.entity.EntityDimensions (not the game): width, height, eye height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height, float eyeHeight, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F, false);
    }

    public EntityDimensions withEyeHeight(float eyeHeight) {
        return new EntityDimensions(width, height, eyeHeight, fixed);
    }

    public EntityDimensions scale(float factor) {
        return fixed || factor == 1.0F ? this : new EntityDimensions(width * factor, height * factor, eyeHeight * factor, false);
    }

    public AABB makeBoundingBox(double x, double y, double z) {
        float half = width / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }
}
