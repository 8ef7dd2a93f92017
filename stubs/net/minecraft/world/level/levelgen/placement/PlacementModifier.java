// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacementModifier (not the game): turns one position into the positions a feature is tried at.
package net.minecraft.world.level.levelgen.placement;

import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier {
    public abstract Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos);

    // Host-facing (the game writes these through codecs): the modifier as JSON fields, "type" first.
    public abstract Map<String, Object> toJson();
}
