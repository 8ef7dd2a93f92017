// Stand-in for Minecraft's net.minecraft.world.level.LevelReader (not the game): reads blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelReader {
    BlockState getBlockState(BlockPos pos);

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }
}
