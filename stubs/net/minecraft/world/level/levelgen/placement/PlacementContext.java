// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacementContext (not the game): the level a placed feature is being placed in.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {
    private final WorldGenLevel level;

    // Host-facing (the game's form also takes a ChunkGenerator and the top feature).
    public PlacementContext(WorldGenLevel level) {
        this.level = level;
    }

    public WorldGenLevel getLevel() {
        return level;
    }

    // One above the highest block the heightmap counts, scanning the overworld's build range (-64..319).
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = 319; y >= -64; y--) {
            if (type.isOpaque().test(level.getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return -64;
    }
}
