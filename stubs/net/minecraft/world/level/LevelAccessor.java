// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (not the game): reads and writes blocks, adds entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean setBlock(BlockPos pos, BlockState state, int flags);

    boolean destroyBlock(BlockPos pos, boolean dropBlock);

    boolean addFreshEntity(Entity entity);
}
