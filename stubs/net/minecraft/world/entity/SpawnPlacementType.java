// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementType (not the game): where a mob may appear.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public interface SpawnPlacementType {
    boolean isSpawnPositionOk(LevelReader level, BlockPos pos, EntityType<?> entityType);
}
