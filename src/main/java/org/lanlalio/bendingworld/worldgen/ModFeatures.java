package org.lanlalio.bendingworld.worldgen;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lanlalio.bendingworld.worldgen.feature.MeteoriteFeature;

/**
 * Feature types of the mod. The feature only says how to place blocks; where and how often it is
 * placed comes from the configured and placed feature entries written by data generation.
 */
public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(BuiltInRegistries.FEATURE, "bendingworld");

    /**
     * The meteorite takes no settings, hence NoneFeatureConfiguration's codec. The path
     * "meteorite" becomes the registry id of the feature.
     */
    public static final DeferredHolder<Feature<?>, MeteoriteFeature> METEORITE =
            FEATURES.register("meteorite", () -> new MeteoriteFeature(NoneFeatureConfiguration.CODEC));

    /**
     * Must be given the mod event bus while the mod is being constructed, before the registries
     * are frozen.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
