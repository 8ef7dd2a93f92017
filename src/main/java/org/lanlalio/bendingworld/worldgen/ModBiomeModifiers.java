/*
 * Builds the biome modifier entries written during data generation. Six resource keys are created
 * up front, and bootstrap registers one modifier under each key: five add mob spawns to fixed
 * lists of vanilla biomes and one adds a meteorite feature to overworld biomes. The key constants
 * and the bootstrap registrations must stay paired one to one.
 */
package org.lanlalio.bendingworld.worldgen;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.lanlalio.bendingworld.entity.ModEntities;

public class ModBiomeModifiers {

    public static final ResourceKey<BiomeModifier> SPAWN_SKY_BISON = registerKey("spawn_sky_bison");
    public static final ResourceKey<BiomeModifier> SPAWN_PLATYPUS_BEAR = registerKey("spawn_platypus_bear");
    public static final ResourceKey<BiomeModifier> SPAWN_FLYING_LEMUR = registerKey("spawn_flying_lemur");
    public static final ResourceKey<BiomeModifier> SPAWN_FIRE_FERRET = registerKey("spawn_fire_ferret");
    public static final ResourceKey<BiomeModifier> SPAWN_OTTER_PENGUIN = registerKey("spawn_otter_penguin");
    public static final ResourceKey<BiomeModifier> ADD_METEORITE = registerKey("add_meteorite");


    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // Both lookups resolve references into other registries; getOrThrow on them fails the
        // bootstrap run when a requested biome or placed feature key is absent.
        var placedFeature = context.lookup(Registries.PLACED_FEATURE);
        var biomes = context.lookup(Registries.BIOME);

        // SpawnerData takes spawn weight, then minimum and maximum group size, so bison spawn with
        // weight 30 in groups of one to three, only in the two savanna biomes.
        context.register(SPAWN_SKY_BISON, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.SAVANNA_PLATEAU),
                        biomes.getOrThrow(Biomes.SAVANNA)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.SKY_BISON.get(),
                        30,1,3))
        ));

        // Weight 10 in groups of one or two; a weight only competes with the other entries in the
        // same biome's spawn list, so it is not comparable to the bison's 30 here.
        context.register(SPAWN_PLATYPUS_BEAR, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.FOREST),
                        biomes.getOrThrow(Biomes.FLOWER_FOREST),
                        biomes.getOrThrow(Biomes.BIRCH_FOREST),
                        biomes.getOrThrow(Biomes.DARK_FOREST),
                        biomes.getOrThrow(Biomes.OLD_GROWTH_BIRCH_FOREST),
                        biomes.getOrThrow(Biomes.WINDSWEPT_FOREST),
                        biomes.getOrThrow(Biomes.TAIGA)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.PLATYPUS_BEAR.get(),
                        10,1,2))
        ));

        context.register(SPAWN_FLYING_LEMUR, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.JAGGED_PEAKS),
                        biomes.getOrThrow(Biomes.STONY_PEAKS),
                        biomes.getOrThrow(Biomes.MEADOW),
                        biomes.getOrThrow(Biomes.CHERRY_GROVE),
                        biomes.getOrThrow(Biomes.GROVE),
                        biomes.getOrThrow(Biomes.WINDSWEPT_HILLS),
                        biomes.getOrThrow(Biomes.WINDSWEPT_GRAVELLY_HILLS)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.FLYING_LEMUR.get(),
                        10,2,5))
        ));

        context.register(SPAWN_FIRE_FERRET, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.BAMBOO_JUNGLE)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.FIRE_FERRET.get(),
                        30,2,4))
        ));
        // Uses the overworld biome tag rather than a direct list, so every biome carrying that tag
        // gets the placed meteorite feature during the surface structures decoration step.
        context.register(ADD_METEORITE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeature.getOrThrow(ModPlacedFeatures.METEORITE_PLACED_KEY)),
                GenerationStep.Decoration.SURFACE_STRUCTURES));

        // The largest groups of all the spawns here, five to ten per group at weight 20, limited
        // to the two frozen ocean biomes.
        context.register(SPAWN_OTTER_PENGUIN, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.FROZEN_OCEAN),
                        biomes.getOrThrow(Biomes.DEEP_FROZEN_OCEAN)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.OTTER_PENGUIN.get(),
                        20,5,10))
        ));
    }

    /**
     * Creates a key in the NeoForge biome modifier registry; it only names the entry, and nothing
     * exists under it until bootstrap registers a value.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }


}
