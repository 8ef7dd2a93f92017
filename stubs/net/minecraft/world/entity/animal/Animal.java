// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal (not the game): fed its food it falls in love
// (adults) or grows (babies); two in love make a baby through getBreedOffspring.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Several game effects are absent here: no heart particles, no XP orbs, stats or advancements on
 * breeding, and a different rule for when damage clears love.
 */
public abstract class Animal extends AgeableMob {
    private int inLove;
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public abstract boolean isFood(ItemStack stack);

    // The game checks the animals_spawnable_on tag (grass blocks) and the light; the stand-in has no light.
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> animal, LevelAccessor level,
                                                MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Love is cleared only when the hit lands, while the game's Animal clears it before
        // super.hurt for any damage the animal is not invulnerable to.
        boolean hurt = super.hurt(source, amount);
        if (hurt) resetLove();
        return hurt;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 120;
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            int age = getAge();
            if (!level().isClientSide() && age == 0 && canFallInLove()) {
                usePlayerItem(player, hand, stack);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                usePlayerItem(player, hand, stack);
                ageUp(getSpeedUpSecondsWhenFeeding(-age), true);
                return InteractionResult.sidedSuccess(level().isClientSide());
            }
            if (level().isClientSide()) return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.hasInfiniteMaterials()) stack.shrink(1);
    }

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public void setInLove(Player player) {
        this.inLove = 600;
        if (player != null) this.loveCause = player.getUUID();
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void resetLove() {
        this.inLove = 0;
    }

    public boolean canMate(Animal otherAnimal) {
        return otherAnimal != this && otherAnimal.getClass() == getClass() && isInLove() && otherAnimal.isInLove();
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal mate) {
        AgeableMob child = getBreedOffspring(level, mate);
        if (child != null) {
            child.setBaby(true);
            child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
            finalizeSpawnChildFromBreeding(level, mate, child);
            level.addFreshEntity(child);
        }
    }

    /**
     * The game's Animal also awards the love-cause player's breeding stat and advancement, and
     * with the doMobLoot game rule on it spawns 1 to 7 XP.
     */
    public void finalizeSpawnChildFromBreeding(ServerLevel level, Animal animal, AgeableMob baby) {
        setAge(6000);
        animal.setAge(6000);
        resetLove();
        animal.resetLove();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("InLove", inLove);
        if (loveCause != null) compound.putUUID("LoveCause", loveCause);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        inLove = compound.getInt("InLove");
        loveCause = compound.hasUUID("LoveCause") ? compound.getUUID("LoveCause") : null;
    }
}
