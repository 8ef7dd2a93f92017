// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap (not the game): the heightmap kinds, each with the blocks it counts as ground.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        MOTION_BLOCKING_NO_LEAVES(s -> !s.isAir());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() {
            return isOpaque;
        }
    }
}
