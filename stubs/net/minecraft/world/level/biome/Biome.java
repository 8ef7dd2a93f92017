// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (not the game): a biome; the stand-in names biomes by key only and has no biome data.
package net.minecraft.world.level.biome;

public final class Biome {
}
