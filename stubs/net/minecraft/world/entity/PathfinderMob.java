// Stand-in for Minecraft's net.minecraft.world.entity.PathfinderMob (not the game): a mob that walks to places.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}
