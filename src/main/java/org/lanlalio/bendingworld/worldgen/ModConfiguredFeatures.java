/*
 * Builds the datapack entry that pairs the meteorite feature with the empty configuration, stored
 * under a key in the bendingworld namespace. The key is made once as a static field so
 * ModPlacedFeatures can find the entry by the same key. bootstrap reads the deferred holder with
 * get(), which only resolves once the feature has been registered.
 */
package org.lanlalio.bendingworld.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Configured features are datapack entries: the feature paired with its settings. bootstrap is run
 * by data generation, after the feature registry is filled.
 */
public class ModConfiguredFeatures {
    /**
     * Shared with ModPlacedFeatures, which looks the configured entry up by this key; it resolves
     * to bendingworld:meteorite.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> METEORITE_KEY = registerKey("meteorite");

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        register(context, METEORITE_KEY, ModFeatures.METEORITE.get(), NoneFeatureConfiguration.INSTANCE);
    }

    /**
     * Public so other classes can form configured-feature keys in the same namespace; only the
     * path varies.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE,
                ResourceLocation.fromNamespaceAndPath("bendingworld", name));
    }

    /**
     * The bounds tie the configuration type to the feature's own type, so a feature can't be
     * paired with the wrong kind of configuration at compile time.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(
            BootstrapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key,
            F feature, FC configuration) {
        context.register(key, new ConfiguredFeature<>(feature, configuration));
    }
}
