/*
 * Loads the mod into a fresh Host world and checks that registration reached each place the game
 * reads it. This covers the deferred registers, block items, the meteorite feature, network
 * payloads, entity renderers, mob attributes and spawn placements, key mappings and the bending
 * command.
 */
package org.lanlalio.bendingworld;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.block.ModBlocks;
import org.lanlalio.bendingworld.client.KeyBindings;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.item.ModCreativeModTabs;
import org.lanlalio.bendingworld.item.ModItems;
import org.lanlalio.bendingworld.sound.ModSounds;
import org.lanlalio.bendingworld.worldgen.ModFeatures;
import standin.Host;

class StartTest {
    @Test
    void modLoadsWithEveryRegisterAndHandlerRegistered() {
        Host.newWorld();
        for (DeferredRegister<?> register : List.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModEntities.ENTITY_TYPES,
                ModSounds.SOUND_EVENTS, ModCreativeModTabs.CREATIVE_MOD_TABS, ModAttachments.ATTACHMENT_TYPES, ModFeatures.FEATURES)) {
            // An empty register, or an entry that resolves to null, fails the test with the
            // entry's id as the message.
            assertFalse(register.getEntries().isEmpty());
            register.getEntries().forEach(h -> assertNotNull(h.get(), h.getId().toString()));
        }
        // Each block's item must be registered under the block's own id.
        ModBlocks.BLOCKS.getEntries().forEach(b -> assertEquals(b.getId(), BuiltInRegistries.ITEM.getKey(Item.byBlock(b.get()))));
        assertEquals(ModFeatures.METEORITE.get(), BuiltInRegistries.FEATURE.get(ModFeatures.METEORITE.getId()));
        // The count must match exactly, so adding or removing a payload means changing the 24.
        assertEquals(24, NetworkRegistry.PAYLOADS.keySet().stream().filter(id -> id.getNamespace().equals("bendingworld")).count());
        var renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet(), new ItemRenderer()));
        ModEntities.ENTITY_TYPES.getEntries().forEach(t -> {
            assertNotNull(renderers.get(t.get()), t.getId().toString());
            // A throwaway instance decides whether the type is a Mob; only mob types must have
            // default attributes and a spawn placement.
            if (t.get().create(Host.serverLevel) instanceof Mob) assertTrue(DefaultAttributes.hasSupplier(t.get()) && SpawnPlacements.hasPlacement(t.get()));
        });
        // Both mod key mappings must be among the options' key mappings.
        assertTrue(List.of(Minecraft.getInstance().options.keyMappings).containsAll(
                List.of(KeyBindings.INSTANCE.changeAbilitiesKey, KeyBindings.INSTANCE.skillTreeKey)));
        assertNotNull(Host.COMMANDS.getRoot().getChild("bending"));
    }
}
