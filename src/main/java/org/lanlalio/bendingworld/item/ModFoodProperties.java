/*
 * Holds the food settings used by the omelet item.
 */
package org.lanlalio.bendingworld.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties {

  public static final FoodProperties OMELET = new FoodProperties.Builder()
    .nutrition(5)
    .saturationModifier(0.8f)
    .effect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 300, 0), 1.0f)
    .build();
}
