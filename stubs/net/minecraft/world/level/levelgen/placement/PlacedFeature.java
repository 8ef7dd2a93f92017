// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature (not the game): a configured feature with the modifiers that choose where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    // The game's form also takes a ChunkGenerator: runs the modifiers from origin, then places
    // the feature at each position left; true if any placement succeeded.
    public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
        PlacementContext context = new PlacementContext(level);
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier modifier : placement) {
            positions = positions.flatMap(pos -> modifier.getPositions(context, random, pos));
        }
        ConfiguredFeature<?, ?> configured = feature.value();
        boolean placed = false;
        for (BlockPos pos : positions.toList()) {
            placed |= configured.place(level, random, pos);
        }
        return placed;
    }
}
