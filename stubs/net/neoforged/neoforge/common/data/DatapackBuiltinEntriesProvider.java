// Stand-in for NeoForge's net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider (not the game): runs a RegistrySetBuilder's bootstraps and writes the given mods' entries as JSON under data/<ns>/<registry>/<name>.json.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The resolved lookup goes unused in this stub: entries come straight from the builder,
        // whereas NeoForge builds them on top of that lookup.
        return registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            datapackEntriesBuilder.buildEntries().forEach((registry, entries) -> {
                PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, directory(registry));
                entries.forEach((key, value) -> {
                    if (modIds.contains(key.location().getNamespace())) {
                        writes.add(DataProvider.saveStable(cache, encode(value), paths.json(key.location())));
                    }
                });
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    // Vanilla registries sit under their path ("worldgen/placed_feature"), others under
    // "<namespace>/<path>" ("neoforge/biome_modifier").
    private static String directory(ResourceKey<? extends Registry<?>> registry) {
        ResourceLocation name = registry.location();
        return name.getNamespace().equals("minecraft") ? name.getPath() : name.getNamespace() + "/" + name.getPath();
    }

    /**
     * Only these four kinds of value are written, by hand, and any other kind throws in this stub;
     * NeoForge encodes every registry's entries with that registry's codec.
     */
    private static Object encode(Object value) {
        Map<String, Object> json = new LinkedHashMap<>();
        if (value instanceof ConfiguredFeature<?, ?> configured) {
            json.put("type", BuiltInRegistries.FEATURE.getKey(configured.feature()).toString());
            // The feature's config is always written as an empty object in this stub, where
            // NeoForge's codec writes the real config values.
            json.put("config", new LinkedHashMap<>());
        } else if (value instanceof PlacedFeature placed) {
            json.put("feature", holder(placed.feature()));
            List<Object> placement = new ArrayList<>();
            for (PlacementModifier modifier : placed.placement()) {
                placement.add(modifier.toJson());
            }
            json.put("placement", placement);
        } else if (value instanceof BiomeModifiers.AddSpawnsBiomeModifier spawns) {
            json.put("type", "neoforge:add_spawns");
            json.put("biomes", holderSet(spawns.biomes()));
            List<Object> spawners = new ArrayList<>();
            for (MobSpawnSettings.SpawnerData data : spawns.spawners()) {
                Map<String, Object> spawner = new LinkedHashMap<>();
                spawner.put("type", BuiltInRegistries.ENTITY_TYPE.getKey(data.type).toString());
                spawner.put("weight", data.getWeight());
                spawner.put("minCount", data.minCount);
                spawner.put("maxCount", data.maxCount);
                spawners.add(spawner);
            }
            json.put("spawners", spawners);
        } else if (value instanceof BiomeModifiers.AddFeaturesBiomeModifier features) {
            json.put("type", "neoforge:add_features");
            json.put("biomes", holderSet(features.biomes()));
            json.put("features", holderSet(features.features()));
            json.put("step", features.step().getSerializedName());
        } else {
            throw new IllegalArgumentException("The stand-in cannot write " + value.getClass().getName());
        }
        return json;
    }

    // A named holder is written as its key; a direct one as its value.
    private static Object holder(Holder<?> holder) {
        return holder.unwrapKey().<Object>map(key -> key.location().toString()).orElseGet(() -> encode(holder.value()));
    }

    // A tag is written as "#namespace:path"; a single holder as itself; more as a list.
    private static Object holderSet(HolderSet<?> set) {
        if (set instanceof HolderSet.Named<?> named) {
            return "#" + named.key().location();
        }
        if (set.size() == 1) {
            return holder(set.get(0));
        }
        List<Object> list = new ArrayList<>();
        for (Holder<?> holder : set) {
            list.add(holder(holder));
        }
        return list;
    }

    @Override
    public String getName() {
        return "Registries";
    }
}
