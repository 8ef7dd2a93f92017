// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext (not the game): where a block
// item would place: the clicked block if replaceable, else the block beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        // Unlike the game, replaceability here ignores the held item.
        this.relativePos = getHitResult().getBlockPos().relative(getHitResult().getDirection());
        this.replaceClicked = getLevel().getBlockState(getHitResult().getBlockPos()).canBeReplaced();
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced();
    }
}
