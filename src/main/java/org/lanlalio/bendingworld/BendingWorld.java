package org.lanlalio.bendingworld;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.lanlalio.bendingworld.attachments.ModAttachments;
import org.lanlalio.bendingworld.block.ModBlocks;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.item.ModCreativeModTabs;
import org.lanlalio.bendingworld.item.ModItems;
import org.lanlalio.bendingworld.sound.ModSounds;
import org.lanlalio.bendingworld.worldgen.ModFeatures;

/**
 * The mod's entry point: NeoForge constructs it with the mod's event bus, and every deferred register
 * is attached to that bus here, so their entries exist once registration runs.
 */
@Mod("bendingworld")
public class BendingWorld {
    /**
     * Loading ModBlocks also adds its block items to ModItems.ITEMS. That still counts after
     * ModItems is attached, because deferred entries can be added until the register event runs.
     */
    public BendingWorld(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModSounds.register(modEventBus);
        // The attachment register is attached directly, not through a register helper.
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModFeatures.register(modEventBus);
    }
}
