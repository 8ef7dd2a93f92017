// Stand-in for Minecraft's net.minecraft.world.level.levelgen.feature.ConfiguredFeature (not the game): a feature paired with its settings.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
}
