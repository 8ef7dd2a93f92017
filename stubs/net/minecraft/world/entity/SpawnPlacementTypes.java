// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementTypes (not the game): on ground (solid below,
// room at the feet and head), in water, in lava, anywhere.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
    /**
     * Replaceability only, unlike the game.
     */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> !level.getBlockState(pos.below()).canBeReplaced()
            && level.getBlockState(pos).canBeReplaced() && level.getBlockState(pos.above()).canBeReplaced();
}
