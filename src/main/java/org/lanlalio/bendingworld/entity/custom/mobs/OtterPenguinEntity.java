/*
 * Defines the otter penguin with 12 health and a slower 0.25 speed, the same passive goal list,
 * cod as its food, its own ambient and hurt sounds, and a static spawn test. That test reads only
 * two blocks: the one under the spawn spot and the one at it.
 */
package org.lanlalio.bendingworld.entity.custom.mobs;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.sound.ModSounds;

/**
 * Otter penguin: an animal fed cod, with its ambient and hurt sounds and its own spawn rule.
 */
public class OtterPenguinEntity extends Animal {
    public OtterPenguinEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 12 is six hearts; speed 0.25 is what goal factors scale, so panic at 1.25 gives
        // about 0.31.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 12D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        // Cod in hand tempts it at 1.2 times speed; the false flag means sudden player movement
        // does not scare it away.
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.2D, this::isFood, false));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.COD);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // The baby is a plain new instance; neither parent's data is carried over.
        return ModEntities.OTTER_PENGUIN.get().create(level);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.OTTER_PENGUIN_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        // Replaces the default hurt sound for every damage source; the source is not examined.
        return ModSounds.OTTER_PENGUIN_HURT.get();
    }

    /**
     * Spawns on ice or snow, or in water (the frozen oceans it is added to).
     */
    public static boolean checkOtterPenguinSpawnRules(EntityType<? extends Animal> entityType, LevelAccessor level,
                                                      MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // The block beneath decides first: any of the three ice kinds lets it spawn.
        BlockState below = level.getBlockState(pos.below());
        BlockState at = level.getBlockState(pos);
        // Otherwise the block at the spot decides: a snow layer or water there passes. Example: a
        // spot inside an ocean is water and passes; an air spot above a full snow block fails,
        // since that block is not Blocks.SNOW and air is neither.
        return below.is(Blocks.ICE) || below.is(Blocks.PACKED_ICE) || below.is(Blocks.BLUE_ICE)
                || at.is(Blocks.SNOW) || at.is(Blocks.WATER);
    }
}
