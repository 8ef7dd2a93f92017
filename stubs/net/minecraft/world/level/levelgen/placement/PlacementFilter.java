// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacementFilter (not the game): a modifier that keeps or drops the position.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementFilter extends PlacementModifier {
}
