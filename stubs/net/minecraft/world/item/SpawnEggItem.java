// Stand-in for Minecraft's net.minecraft.world.item.SpawnEggItem (not the game): used on a block (server
// side) it spawns its entity type there and is used up.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        Direction face = context.getClickedFace();
        // The game spawns in the clicked block when its collision shape is empty, not when it is
        // replaceable, and handles spawners first.
        BlockPos spawnPos = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(face);
        if (getType(stack).spawn(serverLevel, stack, context.getPlayer(), spawnPos, MobSpawnType.SPAWN_EGG, true,
                !pos.equals(spawnPos) && face == Direction.UP) != null) {
            stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Ignores the stack, while the game reads an entity type stored in the stack's data.
     */
    public EntityType<?> getType(ItemStack stack) {
        return defaultType;
    }
}
