// Stand-in for Minecraft's net.minecraft.world.entity.item.FallingBlockEntity (not the game): a block that falls
// (gravity 0.04, drag 0.98) and is placed where it lands on a non-replaceable block (dropped as nothing if there is
// no room); fall() lifts a block out of the world into one.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    public boolean dropItem = true;
    private BlockPos startPos = BlockPos.ZERO;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        setPos(x, y, z);
        setDeltaMovement(Vec3.ZERO);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        setStartPos(blockPosition());
    }

    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState blockState) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, blockState);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public void setStartPos(BlockPos startPos) {
        this.startPos = startPos;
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
        // The game may drop the block as an item when the spot cannot take it and dropItem is set;
        // this stub never drops anything, and dropItem is only saved.
        if (level().getBlockState(pos).canBeReplaced()) {
            level().setBlock(pos, blockState, 3);
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.put("BlockState", NbtUtils.writeBlockState(blockState));
        compound.putInt("Time", time);
        compound.putBoolean("DropItem", dropItem);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // The block by its registry name ("Name", as NbtUtils writes it); an unknown or air block
        // falls as sand, as in the game. DropItem is only read when saved.
        String name = compound.getCompound("BlockState").getString("Name");
        Block block = name.isEmpty() ? null : BuiltInRegistries.BLOCK.get(ResourceLocation.parse(name));
        // Saved block properties are ignored and the default state is used, unlike the game.
        blockState = block == null || block.defaultBlockState().isAir() ? Blocks.SAND.defaultBlockState() : block.defaultBlockState();
        time = compound.getInt("Time");
        if (compound.contains("DropItem")) dropItem = compound.getBoolean("DropItem");
    }
}
