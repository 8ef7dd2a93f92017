/*
 * Defines three sword tiers that differ only in durability and mining speed. All three share the
 * gold-tool block tag, a +3 attack bonus, enchantability 10 and gold ingots as repair material.
 */
package org.lanlalio.bendingworld.item.custom;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;
import net.neoforged.neoforge.common.Tags;

public class ModToolTiers {
  public static final Tier KYOSHI = new SimpleTier(Tags.Blocks.NEEDS_GOLD_TOOL, 500, 4f, 3f, 10,
    () -> Ingredient.of(Items.GOLD_INGOT));

  public static final Tier ICE = new SimpleTier(Tags.Blocks.NEEDS_GOLD_TOOL, 10, 4f, 3f, 10,
    () -> Ingredient.of(Items.GOLD_INGOT));

  public static final Tier SPACE_METAL = new SimpleTier(Tags.Blocks.NEEDS_GOLD_TOOL, 600, 8f, 3f, 10,
    () -> Ingredient.of(Items.GOLD_INGOT));
}
