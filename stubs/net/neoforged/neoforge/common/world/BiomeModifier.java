// Stand-in for NeoForge's net.neoforged.neoforge.common.world.BiomeModifier (not the game): a datapack entry that changes biomes; the stand-in only writes them out.
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
}
