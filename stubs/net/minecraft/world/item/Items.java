// Stand-in for Minecraft's net.minecraft.world.item.Items (not the game): the vanilla items used, registered
// in BuiltInRegistries.ITEM under minecraft:<name>.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = registerItem("air", new Item(new Item.Properties()));
    public static final Item BUCKET = registerItem("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = registerItem("water_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item FIRE_CHARGE = registerItem("fire_charge", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = registerItem("gold_ingot", new Item(new Item.Properties()));
    public static final Item WHEAT = registerItem("wheat", new Item(new Item.Properties()));
    /**
     * These five are foods in the game, but here each is a plain Item without FoodProperties, so
     * using one passes and it is never eaten.
     */
    public static final Item APPLE = registerItem("apple", new Item(new Item.Properties()));
    public static final Item SALMON = registerItem("salmon", new Item(new Item.Properties()));
    public static final Item MELON_SLICE = registerItem("melon_slice", new Item(new Item.Properties()));
    public static final Item CHICKEN = registerItem("chicken", new Item(new Item.Properties()));
    public static final Item COD = registerItem("cod", new Item(new Item.Properties()));

    private static Item registerItem(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
