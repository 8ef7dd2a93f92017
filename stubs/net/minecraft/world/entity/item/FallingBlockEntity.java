// Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity (not the game): a block that falls
// (gravity 0.04, drag 0.98) and is placed where it lands on a non-replaceable block (dropped as nothing if there is
// no room); fall() lifts a block out of the world into one.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    // Private in the game; protected here so a subclass (the mod's CustomFallingBlockEntity) can hold its block.
    protected FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
        setDeltaMovement(Vec3.ZERO);
        this.xo = x;
        this.yo = y;
        this.zo = z;
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState blockState) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, blockState);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public void tick() {
        if (blockState.isAir()) {
            discard();
            return;
        }
        time++;
        if (!isNoGravity()) setDeltaMovement(getDeltaMovement().add(0.0, -0.04, 0.0));
        move(MoverType.SELF, getDeltaMovement());
        if (!level().isClientSide()) {
            if (onGround()) {
                land();
            } else if (time > 600 || getY() < -64) {
                discard();
            }
        }
        setDeltaMovement(getDeltaMovement().scale(0.98));
    }

    // Puts the block where the entity rests, when that spot can be replaced.
    protected void land() {
        BlockPos pos = blockPosition();
        discard();
        if (level().getBlockState(pos).canBeReplaced()) {
            level().setBlock(pos, blockState, 3);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("Time", time);
        compound.putBoolean("DropItem", dropItem);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        time = compound.getInt("Time");
        dropItem = compound.getBoolean("DropItem");
    }
}
