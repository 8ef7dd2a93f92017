// Stand-in for Minecraft's net.minecraft.world.level.WorldGenLevel (not the game): the level a feature is placed in.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
