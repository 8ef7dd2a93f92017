package org.lanlalio.bendingworld.entity.custom;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A falling block raised by a bender: it hovers while it has no gravity (RockThrow, EarthBall) and,
 * once thrown, hurts each living entity it meets other than its shooter once, for 6, then lands as
 * its block.
 */
public class CustomFallingBlockEntity extends FallingBlockEntity {
    /**
     * May be null. Then no entity is spared, and every living entity touched is hurt.
     */
    public Player shooter;
    /**
     * Each entity is hurt at most once in this entity's life. The set is kept only in memory, so
     * it starts empty again if the entity is reloaded.
     */
    private final Set<LivingEntity> hitEntities = new HashSet<>();

    public CustomFallingBlockEntity(EntityType<? extends FallingBlockEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Does what FallingBlockEntity's own (level, x, y, z, state) constructor does; that one is private
     * in the game and the block has no setter, so the block is read in as saved data.
     */
    public CustomFallingBlockEntity(Level level, double x, double y, double z, BlockState state, Player shooter) {
        this(EntityType.FALLING_BLOCK, level);
        CompoundTag blockData = new CompoundTag();
        blockData.put("BlockState", NbtUtils.writeBlockState(state));
        // Saved without these, an anvil would be read as hurting what it lands on.
        blockData.putBoolean("HurtEntities", false);
        blockData.putInt("FallHurtMax", 40);
        this.readAdditionalSaveData(blockData);
        this.blocksBuilding = true;
        this.setPos(x, y, z);
        this.setDeltaMovement(Vec3.ZERO);
        // The previous position equals the current one, so the first frame does not interpolate
        // from the origin.
        this.xo = x;
        this.yo = y;
        this.zo = z;
        // The fall starts where the block is placed, as the game's own constructor sets it.
        this.setStartPos(this.blockPosition());
        this.shooter = shooter;
    }

    @Override
    public void tick() {
        // Only a thrown block (gravity back on) hurts what it touches; a hovering one is harmless.
        if (!this.level().isClientSide() && !this.isNoGravity()) {
            // Server only. Anything overlapping the box before this tick's move counts.
            for (LivingEntity entity : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox())) {
                // add is false for an entity already hit, so the test and the record happen in one
                // step.
                if (!entity.equals(this.shooter) && this.hitEntities.add(entity)) {
                    entity.hurt(this.damageSources().thrown(this, this.shooter), 6.0F);
                }
            }
        }
        // Runs after the damage check, so a block that lands and is removed this tick still hurts
        // what it overlapped.
        super.tick();
    }
}
