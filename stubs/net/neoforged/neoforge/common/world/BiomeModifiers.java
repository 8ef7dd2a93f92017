// Stand-in for NeoForge's net.neoforged.neoforge.common.world.BiomeModifiers (not the game): the built-in biome modifiers the mod uses (add spawns, add features).
package net.neoforged.neoforge.common.world;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    private BiomeModifiers() {
    }

    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners)
            implements BiomeModifier {
    }

    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features,
            GenerationStep.Decoration step) implements BiomeModifier {
    }
}
