/*
 * mobInteract sets tame and sit state on the server; tick reads the sitting pose each tick,
 * updates previous_sitting and the two counters, and on the client restarts idleAnimationState
 * either on a sit or stand change or on a 40-tick idle timer. Young bred from a tame parent take
 * that parent's owner.
 */
package org.lanlalio.bendingworld.entity.custom.mobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.sound.ModSounds;

/**
 * Sky bison: a tamable animal. Its food (apples) tames an untamed one to the feeder and breeds tame
 * adults; its owner makes it sit or stand by using it with anything else. previous_sitting and
 * sittingTimeout follow the pose so the model plays SIT, then SITTING, and STAND when it rises.
 */
public class SkyBisonEntity extends TamableAnimal {
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;
    public boolean previous_sitting = false;
    public int sittingTimeout = 0;
    private int standingTimeout = 0;

    public SkyBisonEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Health 40 and speed 0.2; the follow range of 24 sets how far its goals can track a
        // target such as a tempting player.
        return TamableAnimal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D)
                .add(Attributes.FOLLOW_RANGE, 24D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // At priority 1, an order to sit outranks panic, breeding, tempting and strolling.
        this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
        this.goalSelector.addGoal(2, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new TemptGoal(this, 1.2D, this::isFood, false));
        this.goalSelector.addGoal(5, new FollowParentGoal(this, 1.1D));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 40;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Sitting down: sittingTimeout counts from 0 (SIT for 24 ticks, then SITTING). Standing up:
        // previous_sitting stays true for 24 ticks (STAND), then the walk and idle animations return.
        boolean transition = false;
        if (this.isInSittingPose()) {
            if (!this.previous_sitting) {
                this.previous_sitting = true;
                this.sittingTimeout = 0;
                transition = true;
            } else {
                // Sitting again during the standing ticks also lands here: no transition is
                // flagged, sittingTimeout goes on from its old value, and the standing count goes
                // back to 0.
                this.sittingTimeout++;
            }
            this.standingTimeout = 0;
        } else if (this.previous_sitting) {
            // Only the first tick out of the pose flags a transition.
            if (this.standingTimeout == 0) {
                transition = true;
            }
            this.standingTimeout++;
            // Trace: standingTimeout is 1 after the first standing tick and 25 after the 25th,
            // when both counters reset and a second transition is flagged.
            if (this.standingTimeout > 24) {
                this.previous_sitting = false;
                this.sittingTimeout = 0;
                this.standingTimeout = 0;
                transition = true;
            }
        }
        if (this.level().isClientSide()) {
            // A transition restarts the idle animation on that very tick and refills its timer to
            // 40, so the cycle lines up with the pose change.
            if (transition) {
                this.idleAnimationTimeout = 40;
                this.idleAnimationState.start(this.tickCount);
            } else {
                // Otherwise the same 41-tick idle cycle: restart at 0 or below, else count down
                // from 40.
                this.setupAnimationStates();
            }
        }
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // An untamed bison is tamed by the first apple, with no chance roll, so an untamed pair is
        // never bred with apples. Only the server uses up the item and sets the owner; both sides
        // report success so the hand swings.
        if (!this.isTame() && this.isFood(stack)) {
            if (!this.level().isClientSide()) {
                this.usePlayerItem(player, hand, stack);
                this.tame(player);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        // The owner using it with anything but an apple flips the sit order and the pose together
        // and stops any path, so it settles at once; a tame bison given an apple falls through to
        // Animal's handling, which breeds or feeds it.
        if (this.isTame() && this.isOwnedBy(player) && !this.isFood(stack)) {
            if (!this.level().isClientSide()) {
                boolean sit = !this.isOrderedToSit();
                this.setOrderedToSit(sit);
                this.setInSittingPose(sit);
                this.getNavigation().stop();
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.APPLE);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        SkyBisonEntity baby = ModEntities.SKY_BISON.get().create(level);
        // Only this parent's tame state is checked: its owner passes to the baby, and the second
        // true runs the taming side effects. A null from create is returned as it is.
        if (baby != null && this.isTame()) {
            baby.setOwnerUUID(this.getOwnerUUID());
            baby.setTame(true, true);
        }
        return baby;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Its own ambient, hurt and death sounds replace the defaults; the damage source does not
        // change the hurt sound.
        return ModSounds.BISON_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.BISON_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.BISON_DEATH.get();
    }
}
