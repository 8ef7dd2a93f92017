// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacedFeature (not the game): a configured feature with the modifiers that choose where it goes.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
}
