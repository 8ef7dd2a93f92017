// Stand-in for Minecraft's net.minecraft.world.level.levelgen.placement.PlacementModifier (not the game): one step that chooses where a feature is tried.
package net.minecraft.world.level.levelgen.placement;

import java.util.Map;

/**
 * Unlike the game's class, there is no getPositions here, so no modifier ever places anything.
 */
public abstract class PlacementModifier {
    // Host-facing (the game writes these through codecs): the modifier as JSON fields, "type" first.
    public abstract Map<String, Object> toJson();
}
