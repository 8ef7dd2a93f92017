// Stand-in host (not the game): fires the mod-bus registration events in NeoForge's order.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Posts every registration event in one synchronous call on the given bus, renderer and
 * key-mapping events included, unlike NeoForge, which fires those client events only on a physical
 * client.
 */
final class Registration {
    private Registration() {}

    /** Registries first (blocks and entity types before items: spawn eggs and block items read them), then the rest. */
    static void fireAll(IEventBus modBus) {
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(Registries.SOUND_EVENT, Registries.MOB_EFFECT,
                Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM));
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (!order.contains(registry.key())) order.add(registry.key());
        }
        for (ResourceKey<? extends Registry<?>> key : order) {
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(key.location());
            if (registry != null) modBus.post(new RegisterEvent(key, registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.MOD_SUPPLIERS));
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.getInstance().options));
    }
}
