// Stand-in for Minecraft's net.minecraft.world.level.levelgen.Heightmap (not the game): the heightmap kinds.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG,
        MOTION_BLOCKING_NO_LEAVES
    }
}
