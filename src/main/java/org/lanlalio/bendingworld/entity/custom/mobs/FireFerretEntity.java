/*
 * Gives the fire ferret 8 health, a ranked list of passive goals, chicken as its food for tempting
 * and breeding, and its own ambient sound; the game calls these hooks, so nothing here runs by
 * itself.
 */
package org.lanlalio.bendingworld.entity.custom.mobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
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

import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.sound.ModSounds;

/**
 * Fire ferret: an animal fed chicken, with its ambient sound.
 */
public class FireFerretEntity extends Animal {
    public FireFerretEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attributes and overrides two: 8 health is four hearts, and 0.3
        // is the movement speed that each goal's speed factor multiplies.
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 8D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete: staying afloat comes first, then running at 1.25
        // times speed after being hurt, then breeding, tempting and the rest.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.25D));
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        // isFood is the tempt test too, so held chicken draws the ferret; false keeps sudden
        // player movement from scaring it off.
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.2D, this::isFood, false));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.CHICKEN);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // A fresh ferret from the registered type; nothing is copied from either parent.
        return ModEntities.FIRE_FERRET.get().create(level);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.FIRE_FERRET_AMBIENT.get();
    }
}
