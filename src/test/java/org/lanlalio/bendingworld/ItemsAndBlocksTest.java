/*
 * Drives the mod's items and blocks in a Host world that is rebuilt before each test. The server
 * player holds an item, then attacks with it, uses it or places it, and the results are read back
 * from stacks, entities and blocks. Sky bison from bison serve as targets. hold selects the slot
 * it fills, so later Host calls act on that stack.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.minecraft.core.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.block.ModBlocks;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.item.*;
import standin.Host;
import standin.Log;

class ItemsAndBlocksTest {
    @BeforeEach
    void world() {
        Log.print = false;
        Host.newWorld();
    }

    static ItemStack hold(Item item) {
        var inv = Host.serverPlayer.getInventory();
        // The first free slot is selected before add, which fills that same empty slot here, so
        // getSelected returns the stack just added and callers can change it, as with the
        // boomerang's damage.
        inv.selected = inv.getFreeSlot();
        inv.add(new ItemStack(item));
        Host.syncInventory();
        return inv.getSelected();
    }

    static LivingEntity bison(int z) {
        return ModEntities.SKY_BISON.get().spawn(Host.serverLevel, new BlockPos(0, 5, z), MobSpawnType.COMMAND);
    }

    static void tab(CreativeModeTab tab, Item icon) {
        assertEquals(icon, tab.getIconItem().getItem());
        // The mod items whose BlockItem-ness matches the icon's must equal the tab's display items
        // as sets, so the blocks tab holds every block item and the items tab every other item.
        assertEquals(Set.copyOf(ModItems.ITEMS.getEntries().stream().map(h -> (Item) h.get()).filter(i -> i instanceof BlockItem == icon instanceof BlockItem).toList()),
                Set.copyOf(tab.getDisplayItems().stream().map(ItemStack::getItem).toList()));
    }

    @Test
    void swordsBoomerangOmeletAndTabsWorkAsHeld() {
        var p = Host.serverPlayer;
        Item[] swords = {ModItems.KYOSHI_WARRIOR_FAN.get(), ModItems.ICE_SPIKE_SWORD.get(), ModItems.SPACE_SWORD.get()};
        for (int i = 0; i < 3; i++) {
            ItemStack sword = hold(swords[i]);
            LivingEntity target = bison(-3);
            Host.attack(target);
            // Each sword hits its own fresh bison: the first two must leave 33 health and the
            // third 32, and each sword loses one durability point.
            assertTrue(target.getHealth() == (i < 2 ? 33 : 32) && sword.getDamageValue() == 1);
        }
        // Slot 1 is the second slot the loop filled, already hit once; nine more hits on new bison
        // must use it up.
        p.getInventory().selected = 1;
        for (int i = 1; i < 10; i++) Host.attack(bison(-3));
        assertTrue(p.getInventory().getItem(1).isEmpty());
        LivingEntity target = bison(3);
        // Damage is preset to 3, so a caught boomerang at 4 shows that the throw cost one point.
        hold(ModItems.BOOMERANG.get()).setDamageValue(3);
        Host.use();
        assertTrue(p.getMainHandItem().isEmpty());
        Host.tick(60);
        ItemStack caught = p.getMainHandItem();
        assertTrue(target.getHealth() == 35 && caught.is(ModItems.BOOMERANG.get()) && caught.getDamageValue() == 4);
        // Food at 10 leaves room for the omelet to raise it to 15 within 32 ticks of eating.
        p.getFoodData().setFoodLevel(10);
        hold(ModItems.OMELET.get());
        Host.use();
        Host.tick(32);
        var strength = p.getEffect(MobEffects.DAMAGE_BOOST);
        assertTrue(strength.getAmplifier() == 0 && strength.getDuration() > 295 && p.getFoodData().getFoodLevel() == 15);
        tab(ModCreativeModTabs.AVATAR_ITEMS_TAB.get(), ModItems.BOOMERANG.get());
        tab(ModCreativeModTabs.AVATAR_BLOCKS_TAB.get(), ModBlocks.METEORITE_BLOCK.get().asItem());
    }

    @Test
    void theFourBlocksArePlacedFromTheirItems() {
        int x = 0;
        for (var block : ModBlocks.BLOCKS.getEntries()) {
            hold(block.get().asItem());
            Host.useOn(new BlockPos(x += 2, 4, 2), Direction.UP);
            assertTrue(Host.block(x, 5, 2).is(block.get()) && Host.serverPlayer.getMainHandItem().isEmpty());
        }
    }

    @Test
    void boomerangDropsIfInventoryFull() {
        hold(ModItems.BOOMERANG.get());
        Host.use();
        // 36 stacks of 64 apples fill all 36 main slots, including the one the throw emptied, so
        // the returning boomerang has nowhere to go.
        Host.serverPlayer.getInventory().add(new ItemStack(Items.APPLE, 36 * 64));
        Host.tick(100);
        // The boomerang must come back as the second of exactly two entities, with one damage
        // point from its throw.
        ItemStack dropped = ((ItemEntity) Host.entities().get(1)).getItem();
        assertTrue(dropped.is(ModItems.BOOMERANG.get()) && dropped.getDamageValue() == 1 && Host.entities().size() == 2);
    }
}
