/*
 * Builds the meteorite's placed-feature entry by looking up the configured entry that
 * ModConfiguredFeatures registers, then attaching an ordered chain of placement modifiers. The
 * lookup goes through the bootstrap context, so the configured entries must be part of the same
 * data generation run. getOrThrow fails if the key is absent.
 */
package org.lanlalio.bendingworld.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Placed features say where a configured feature goes: the meteorite is tried in about one chunk in
 * 100, at a random column of the chunk, on the surface.
 */
public class ModPlacedFeatures {
    /**
     * Resolves to bendingworld:meteorite_placed.
     */
    public static final ResourceKey<PlacedFeature> METEORITE_PLACED_KEY = registerKey("meteorite_placed");

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        var configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Modifiers apply in list order. The rarity check drops most chunks first, so the spread,
        // heightmap and biome steps only run for the ones left. WORLD_SURFACE_WG is the heightmap
        // kept during generation, and the biome filter drops positions whose biome doesn't list
        // this placed feature.
        register(context, METEORITE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.METEORITE_KEY),
                List.of(RarityFilter.onAverageOnceEvery(100),
                        InSquarePlacement.spread(),
                        HeightmapPlacement.onHeightmap(Heightmap.Types.WORLD_SURFACE_WG),
                        BiomeFilter.biome()));
    }

    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }

    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
            Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        // List.copyOf stores an unmodifiable copy, so later changes to the caller's list can't
        // alter the registered entry.
        context.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
