/*
 * Defines two creative-inventory tabs in the bendingworld namespace through one deferred register,
 * one listing the mod's items and one its blocks. Each tab is built inside a supplier, so the item
 * and block holders it reads are resolved only when the registry event fires. Neither tab exists
 * until register has been handed the mod event bus.
 */
package org.lanlalio.bendingworld.item;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lanlalio.bendingworld.block.ModBlocks;

public class ModCreativeModTabs {

    /**
     * Holds both tab entries until register attaches it to the bus; reading either tab Supplier
     * before then finds no registered tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MOD_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "bendingworld");

    /**
     * The icon and displayItems lambdas run only when the tab is built or shown, so ModItems
     * holders are read long after registration.
     */
    public static final Supplier<CreativeModeTab> AVATAR_ITEMS_TAB = CREATIVE_MOD_TABS.register("avatar_items_tab", () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModItems.BOOMERANG.get()))
            .title(Component.translatable("creativetab.bendingworld.avatar_items"))
            .displayItems((itemDisplayParameters, output) -> {
                // Entries appear in the tab in the order they are accepted, and a new item shows
                // up here only if it is added to this list.
                output.accept(ModItems.KYOSHI_WARRIOR_FAN.get());
                output.accept(ModItems.BOOMERANG.get());
                output.accept(ModItems.ICE_SPIKE_SWORD.get());
                output.accept(ModItems.SKY_BISON_SPAWN_EGG.get());
                output.accept(ModItems.SPACE_METAL_INGOT.get());
                output.accept(ModItems.SPACE_METAL_NUGGET.get());
                output.accept(ModItems.SPACE_SWORD.get());
                output.accept(ModItems.PLATYPUS_BEAR_EGG.get());
                output.accept(ModItems.OMELET.get());
                output.accept(ModItems.PLATYPUS_BEAR_SPAWN_EGG.get());
                output.accept(ModItems.FLYING_LEMUR_SPAWN_EGG.get());
                output.accept(ModItems.FIRE_FERRET_SPAWN_EGG.get());
                output.accept(ModItems.OTTER_PENGUIN_SPAWN_EGG.get());


            })
            .build()
    );

    /**
     * withTabsBefore names the items tab by its full id and places this tab after it, so that path
     * must stay equal to the name registered above.
     */
    public static final Supplier<CreativeModeTab> AVATAR_BLOCKS_TAB = CREATIVE_MOD_TABS.register("avatar_blocks_tab", () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModBlocks.METEORITE_BLOCK.get()))
            .withTabsBefore(ResourceLocation.fromNamespaceAndPath("bendingworld", "avatar_items_tab"))
            .title(Component.translatable("creativetab.bendingworld.avatar_blocks"))
            .displayItems((itemDisplayParameters, output) -> {
                // Blocks are accepted directly because each block holder here resolves to
                // something usable as a tab entry.
                output.accept(ModBlocks.METEORITE_BLOCK.get());
                output.accept(ModBlocks.SPACE_METAL_BLOCK.get());
                output.accept(ModBlocks.POLISHED_CALCITE.get());
                output.accept(ModBlocks.AIRBENDER_STATUE.get());
            })
            .build()
    );

    /**
     * Call once with the mod event bus during startup; this single call registers both tabs.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MOD_TABS.register(eventBus);
    }
}
