// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (not the game): the one state of a
// block (no block properties); tags come from the tag data files.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block owner;

    public BlockState(Block owner) {
        this.owner = owner;
    }

    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }

    public boolean is(TagKey<Block> tag) {
        return TagLoader.contains(tag, BuiltInRegistries.BLOCK.getKey(owner));
    }

    /** The block's hardness; below 0 it cannot be broken. */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties().destroyTime; }

    public boolean isAir() { return owner.properties().isAir; }
    public boolean canBeReplaced() { return owner.properties().replaceable; }

    /** Solid: a block with a full collision that is not replaceable (stone yes; air, water, fire, grass plants no). */
    public boolean isSolid() { return owner.properties().hasCollision && !owner.properties().replaceable; }

    @Override
    public String toString() { return owner.toString(); }
}
