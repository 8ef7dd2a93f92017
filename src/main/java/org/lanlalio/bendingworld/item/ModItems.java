/*
 * Registers the mod's items under the bendingworld namespace through one deferred register: swords
 * built on custom tool tiers, a throwable boomerang, plain crafting materials, an egg item, a food
 * and spawn eggs for the mod's entities. Each field is a supplier-backed holder, so constructors
 * run only when the registry event fires after register has been called with the mod event bus.
 */
package org.lanlalio.bendingworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.item.custom.BoomerangItem;
import org.lanlalio.bendingworld.item.custom.ModToolTiers;

public class ModItems {
  /**
   * Every DeferredItem below is read through get(), which works only once this register has fired.
   */
  public static final DeferredRegister.Items ITEMS =
    DeferredRegister.createItems("bendingworld");

  /**
   * createAttributes adds the tier's 3 bonus to the 3 given here, a +6 modifier over the player's
   * base 1, for 7 damage in all. Speed 4 − 2.4 gives 1.6 swings per second.
   */
  public static final DeferredItem<Item> KYOSHI_WARRIOR_FAN = ITEMS.register("kyoshi_warrior_fan",
    () -> new SwordItem(ModToolTiers.KYOSHI, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.KYOSHI, 3, -2.4f))));
  /**
   * Durability 250 and a stack size of 1 keep each boomerang's wear on its own stack, which
   * BoomerangItem reads when it is thrown.
   */
  public static final DeferredItem<Item> BOOMERANG = ITEMS.register("boomerang",
    () -> new BoomerangItem(new Item.Properties().durability(250).stacksTo(1)));
  /**
   * This sword has the same damage as the fan, but speed −0.5 gives 3.5 swings per second, and its
   * tier allows 10 uses.
   */
  public static final DeferredItem<Item> ICE_SPIKE_SWORD = ITEMS.register("ice_spike_sword",
    () -> new SwordItem(ModToolTiers.ICE, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.ICE, 3, -0.5f))));
  /**
   * The two hex values are the egg's base and spot colours, written as RGB.
   */
  public static final DeferredItem<Item> SKY_BISON_SPAWN_EGG = ITEMS.register("sky_bison_spawn_egg",
    () -> new SpawnEggItem(ModEntities.SKY_BISON.get(), 0xEEEEEE, 0x633522, new Item.Properties()));
  public static final DeferredItem<Item> PLATYPUS_BEAR_SPAWN_EGG = ITEMS.register("platypus_bear_spawn_egg",
    () -> new SpawnEggItem(ModEntities.PLATYPUS_BEAR.get(), 0x8C6700, 0xA9A393, new Item.Properties()));
  public static final DeferredItem<Item> FLYING_LEMUR_SPAWN_EGG = ITEMS.register("flying_lemur_spawn_egg",
    () -> new SpawnEggItem(ModEntities.FLYING_LEMUR.get(), 0xEEEEEE, 0x444444, new Item.Properties()));
  public static final DeferredItem<Item> SPACE_METAL_INGOT = ITEMS.register("space_metal_ingot",
    () -> new Item(new Item.Properties()));
  public static final DeferredItem<Item> SPACE_METAL_NUGGET = ITEMS.register("space_metal_nugget",
    () -> new Item(new Item.Properties()));
  /**
   * The tier bonus of 3 plus 4 gives a +7 modifier, or 8 damage in all, at 1.6 swings per second.
   */
  public static final DeferredItem<Item> SPACE_SWORD = ITEMS.register("space_sword",
    () -> new SwordItem(ModToolTiers.SPACE_METAL, new Item.Properties().attributes(SwordItem.createAttributes(ModToolTiers.SPACE_METAL, 4, -2.4f))));
  public static final DeferredItem<Item> PLATYPUS_BEAR_EGG = ITEMS.register("platypus_bear_egg",
    () -> new Item(new Item.Properties()));
  /**
   * The item's eating behaviour comes entirely from ModFoodProperties.OMELET.
   */
  public static final DeferredItem<Item> OMELET = ITEMS.register("omelet",
    () -> new Item(new Item.Properties().food(ModFoodProperties.OMELET)));
  public static final DeferredItem<Item> FIRE_FERRET_SPAWN_EGG = ITEMS.register("fire_ferret_spawn_egg",
    () -> new SpawnEggItem(ModEntities.FIRE_FERRET.get(), 0xB82E07, 0x731301, new Item.Properties()));
  public static final DeferredItem<Item> OTTER_PENGUIN_SPAWN_EGG = ITEMS.register("otter_penguin_spawn_egg",
    () -> new SpawnEggItem(ModEntities.OTTER_PENGUIN.get(), 0xF3E0E0, 0x11B8C7, new Item.Properties()));
  /**
   * Call with the mod event bus during startup, before any holder here is read.
   */
  public static void register(IEventBus eventBus) {
    ITEMS.register(eventBus);
  }
}
