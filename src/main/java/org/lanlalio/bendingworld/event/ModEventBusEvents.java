/*
 * Registers this mod's startup hooks on its own mod event bus. A nested client-only subscriber
 * registers entity model layers, entity renderers and key mappings. The outer class wires data
 * generation, attribute maps and spawn placement rules for the living mobs, and every network
 * payload with its codec and handler. The entity-related handlers call `get()` on the suppliers in
 * ModEntities, so they rely on NeoForge firing these events after the entity types are registered.
 * No state is shared between the handlers. NeoForge decides when each one runs, so nothing here
 * calls another method.
 */
package org.lanlalio.bendingworld.event;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.lanlalio.bendingworld.client.KeyBindings;
import org.lanlalio.bendingworld.datagen.ModBlockStateProvider;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.entity.client.AirScooterModel;
import org.lanlalio.bendingworld.entity.client.BoomerangEntityModel;
import org.lanlalio.bendingworld.entity.client.CustomFireballModel;
import org.lanlalio.bendingworld.entity.client.CustomMarkerModel;
import org.lanlalio.bendingworld.entity.client.EarthTrapEntityModel;
import org.lanlalio.bendingworld.entity.client.FireFerretModel;
import org.lanlalio.bendingworld.entity.client.FlyingLemurModel;
import org.lanlalio.bendingworld.entity.client.IceDiskModel;
import org.lanlalio.bendingworld.entity.client.IceDisksSourceModel;
import org.lanlalio.bendingworld.entity.client.IceTrapModel;
import org.lanlalio.bendingworld.entity.client.LaunchRockModel;
import org.lanlalio.bendingworld.entity.client.OtterPenguinModel;
import org.lanlalio.bendingworld.entity.client.PlatypusBearModel;
import org.lanlalio.bendingworld.entity.client.SkyBisonModel;
import org.lanlalio.bendingworld.entity.client.StoneSpikesModel;
import org.lanlalio.bendingworld.entity.client.TornadoModel;
import org.lanlalio.bendingworld.entity.client.WaterStreamEntityModel;
import org.lanlalio.bendingworld.entity.client.AirScooterRenderer;
import org.lanlalio.bendingworld.entity.client.BoomerangRenderer;
import org.lanlalio.bendingworld.entity.client.CustomFireballRenderer;
import org.lanlalio.bendingworld.entity.client.CustomMarkerRenderer;
import org.lanlalio.bendingworld.entity.client.EarthTrapRenderer;
import org.lanlalio.bendingworld.entity.client.FireFerretRenderer;
import org.lanlalio.bendingworld.entity.client.FlyingLemurRenderer;
import org.lanlalio.bendingworld.entity.client.IceDiskRenderer;
import org.lanlalio.bendingworld.entity.client.IceDisksSourceRenderer;
import org.lanlalio.bendingworld.entity.client.IceTrapRenderer;
import org.lanlalio.bendingworld.entity.client.LaunchRockRenderer;
import org.lanlalio.bendingworld.entity.client.OtterPenguinRenderer;
import org.lanlalio.bendingworld.entity.client.PlatypusBearRenderer;
import org.lanlalio.bendingworld.entity.client.SkyBisonRenderer;
import org.lanlalio.bendingworld.entity.client.StoneSpikesRenderer;
import org.lanlalio.bendingworld.entity.client.TornadoRenderer;
import org.lanlalio.bendingworld.entity.client.WaterStreamRenderer;
import org.lanlalio.bendingworld.entity.custom.mobs.FireFerretEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.FlyingLemurEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.OtterPenguinEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;
import org.lanlalio.bendingworld.network.CBendingAbilityChange;
import org.lanlalio.bendingworld.network.CBendingElementChange;
import org.lanlalio.bendingworld.network.CBooleanInfo;
import org.lanlalio.bendingworld.network.CSkillPoints;
import org.lanlalio.bendingworld.network.CUnlockedAbility;
import org.lanlalio.bendingworld.network.PacketHandler;
import org.lanlalio.bendingworld.network.SAddEffect;
import org.lanlalio.bendingworld.network.SBendingAbilityChange;
import org.lanlalio.bendingworld.network.SBooleanInfo;
import org.lanlalio.bendingworld.network.SBreakBlock;
import org.lanlalio.bendingworld.network.SChangeItemInInventory;
import org.lanlalio.bendingworld.network.SCreateParticles;
import org.lanlalio.bendingworld.network.SDamageEntities;
import org.lanlalio.bendingworld.network.SEntitySpeedModification;
import org.lanlalio.bendingworld.network.SFallBlock;
import org.lanlalio.bendingworld.network.SGeneralBendingReload;
import org.lanlalio.bendingworld.network.SIceDisksSourceLayers;
import org.lanlalio.bendingworld.network.SPlaceBlock;
import org.lanlalio.bendingworld.network.SPlaySound;
import org.lanlalio.bendingworld.network.SSetElement;
import org.lanlalio.bendingworld.network.SSkillPoints;
import org.lanlalio.bendingworld.network.SSpawnEntityPacket;
import org.lanlalio.bendingworld.network.SSpawnFallingBlock;
import org.lanlalio.bendingworld.network.SSpawnItemStack;
import org.lanlalio.bendingworld.network.SUnlockedAbility;
import org.lanlalio.bendingworld.worldgen.ModBiomeModifiers;
import org.lanlalio.bendingworld.worldgen.ModConfiguredFeatures;
import org.lanlalio.bendingworld.worldgen.ModPlacedFeatures;

@EventBusSubscriber(modid = "bendingworld", bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    // Client only: a dedicated server lacks the model, renderer and key mapping classes.
    @EventBusSubscriber(modid = "bendingworld", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModBusEvents {
        /**
         * Maps each model layer location to its layer-building function. The suppliers are stored,
         * not run here; the game calls them when it builds the model set. This method registers 17
         * layers and the next method registers 17 renderers, listed in a different order. Order
         * does not matter because each call is keyed by its own layer location or entity type.
         */
        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event){
            // `createBodyLayer` is passed as a method reference, so a failure inside it surfaces
            // when the game bakes layers, not during this event.
            event.registerLayerDefinition(CustomFireballModel.LAYER_LOCATION, CustomFireballModel::createBodyLayer);
            event.registerLayerDefinition(TornadoModel.LAYER_LOCATION, TornadoModel::createBodyLayer);
            event.registerLayerDefinition(WaterStreamEntityModel.LAYER_LOCATION, WaterStreamEntityModel::createBodyLayer);
            event.registerLayerDefinition(BoomerangEntityModel.LAYER_LOCATION, BoomerangEntityModel::createBodyLayer);
            event.registerLayerDefinition(EarthTrapEntityModel.LAYER_LOCATION, EarthTrapEntityModel::createBodyLayer);
            event.registerLayerDefinition(SkyBisonModel.LAYER_LOCATION, SkyBisonModel::createBodyLayer);
            event.registerLayerDefinition(AirScooterModel.LAYER_LOCATION, AirScooterModel::createBodyLayer);
            event.registerLayerDefinition(LaunchRockModel.LAYER_LOCATION, LaunchRockModel::createBodyLayer);
            event.registerLayerDefinition(PlatypusBearModel.LAYER_LOCATION, PlatypusBearModel::createBodyLayer);
            event.registerLayerDefinition(IceDisksSourceModel.LAYER_LOCATION, IceDisksSourceModel::createBodyLayer);
            event.registerLayerDefinition(IceDiskModel.LAYER_LOCATION, IceDiskModel::createBodyLayer);
            event.registerLayerDefinition(FlyingLemurModel.LAYER_LOCATION, FlyingLemurModel::createBodyLayer);
            event.registerLayerDefinition(FireFerretModel.LAYER_LOCATION, FireFerretModel::createBodyLayer);
            event.registerLayerDefinition(IceTrapModel.LAYER_LOCATION, IceTrapModel::createBodyLayer);
            event.registerLayerDefinition(StoneSpikesModel.LAYER_LOCATION, StoneSpikesModel::createBodyLayer);
            event.registerLayerDefinition(OtterPenguinModel.LAYER_LOCATION, OtterPenguinModel::createBodyLayer);
            // CustomMarker is registered last here but seventh in the renderer list. Keep the two
            // lists in step by entity, not by position.
            event.registerLayerDefinition(CustomMarkerModel.LAYER_LOCATION, CustomMarkerModel::createBodyLayer);
        }

        /**
         * Binds each entity type to a renderer factory. The `::new` references take the renderer
         * context that the game supplies later, when it creates the renderers.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // `get()` resolves the deferred EntityType. It works here only because entity
            // registration has already finished when this event fires.
            event.registerEntityRenderer(ModEntities.CUSTOM_FIREBALL.get(), CustomFireballRenderer::new);
            event.registerEntityRenderer(ModEntities.TORNADO.get(), TornadoRenderer::new);
            event.registerEntityRenderer(ModEntities.WATER_STREAM.get(), WaterStreamRenderer::new);
            event.registerEntityRenderer(ModEntities.BOOMERANG.get(), BoomerangRenderer::new);
            event.registerEntityRenderer(ModEntities.EARTH_TRAP.get(), EarthTrapRenderer::new);
            event.registerEntityRenderer(ModEntities.SKY_BISON.get(), SkyBisonRenderer::new);
            event.registerEntityRenderer(ModEntities.CUSTOM_MARKER.get(), CustomMarkerRenderer::new);
            event.registerEntityRenderer(ModEntities.AIR_SCOOTER.get(), AirScooterRenderer::new);
            event.registerEntityRenderer(ModEntities.LAUNCH_ROCK.get(), LaunchRockRenderer::new);
            event.registerEntityRenderer(ModEntities.PLATYPUS_BEAR.get(), PlatypusBearRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_DISKS_SOURCE.get(), IceDisksSourceRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_DISK.get(), IceDiskRenderer::new);
            event.registerEntityRenderer(ModEntities.FLYING_LEMUR.get(), FlyingLemurRenderer::new);
            event.registerEntityRenderer(ModEntities.FIRE_FERRET.get(), FireFerretRenderer::new);
            event.registerEntityRenderer(ModEntities.ICE_TRAP.get(), IceTrapRenderer::new);
            event.registerEntityRenderer(ModEntities.STONE_SPIKES.get(), StoneSpikesRenderer::new);
            event.registerEntityRenderer(ModEntities.OTTER_PENGUIN.get(), OtterPenguinRenderer::new);
        }

        /**
         * Registering the mappings makes them appear in the controls screen, with their bindings
         * saved to the options file. Both come from the single `KeyBindings.INSTANCE` object, so
         * other code reading that instance sees the same mapping objects.
         */
        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(KeyBindings.INSTANCE.changeAbilitiesKey);
            event.register(KeyBindings.INSTANCE.skillTreeKey);
        }
    }


    /**
     * Block states and models are client assets; the configured and placed features and the biome
     * modifiers are server data, written as datapack entries for this mod's namespace.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        // The generator, its output root, the helper that checks for existing resource files, and
        // the pending registry lookup all come from the event. Every provider added below writes
        // under the same pack output.
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        ExistingFileHelper existingFileHelper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // The boolean gates the provider. When client data is not requested, the provider is still
        // constructed but the generator does not run it.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(packOutput, existingFileHelper));

        // Each bootstrap method receives a context for one registry and registers its entries
        // there. The provider builds these into a lookup patched onto the vanilla one from
        // `lookupProvider`, so a bootstrap can refer to holders from the other registries listed.
        RegistrySetBuilder builder = new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
                .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
                .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);
        // The namespace set limits output to entries whose keys are in "bendingworld". Vanilla
        // entries visible through the merged lookup are therefore not written as JSON.
        generator.addProvider(event.includeServer(),
                new DatapackBuiltinEntriesProvider(packOutput, lookupProvider, builder, Set.of("bendingworld")));
    }

    /**
     * Each living entity type needs an attribute map, such as health or movement speed, before any
     * instance can be created. The game fails when it constructs a LivingEntity whose type has no
     * entry here. `build()` freezes each builder into the immutable supplier the event stores.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each entity class supplies its own builder, so base values for the mob are changed
        // there, not here.
        event.put(ModEntities.SKY_BISON.get(), SkyBisonEntity.createAttributes().build());
        event.put(ModEntities.PLATYPUS_BEAR.get(), PlatypusBearEntity.createAttributes().build());
        event.put(ModEntities.FLYING_LEMUR.get(), FlyingLemurEntity.createAttributes().build());
        event.put(ModEntities.FIRE_FERRET.get(), FireFerretEntity.createAttributes().build());
        event.put(ModEntities.OTTER_PENGUIN.get(), OtterPenguinEntity.createAttributes().build());
    }

    /**
     * Spawn placement rules control where natural spawning may place these mobs. REPLACE discards
     * any placement already registered for the type instead of combining it with AND or OR. The
     * last registration for a type therefore wins.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(final RegisterSpawnPlacementsEvent event) {
        // ON_GROUND needs a solid block below the position. MOTION_BLOCKING_NO_LEAVES takes the
        // spawn height from the highest motion-blocking block, ignoring leaves, so surface spawns
        // land on the ground rather than on tree canopies. `Animal::checkAnimalSpawnRules` is the
        // vanilla animal test: the block below must be an animal-spawnable ground block, and the
        // light level must be high enough.
        event.register(
                ModEntities.SKY_BISON.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Same ground placement and vanilla animal predicate as the sky bison. The four land mobs
        // registered here differ only in entity type.
        event.register(
                ModEntities.PLATYPUS_BEAR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Uses ground placement even though the type is named as flying. The ground rules decide
        // where it first appears, not how it moves afterward.
        event.register(
                ModEntities.FLYING_LEMUR.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // Identical placement to the other ground animals, so changing the shared animal rules
        // changes the spawn behaviour of all four.
        event.register(
                ModEntities.FIRE_FERRET.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // NO_RESTRICTIONS lets any block position pass the placement-type check. The custom
        // `checkOtterPenguinSpawnRules` predicate is therefore the only spawn condition.
        event.register(ModEntities.OTTER_PENGUIN.get(),
                SpawnPlacementTypes.NO_RESTRICTIONS,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                OtterPenguinEntity::checkOtterPenguinSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }



    /**
     * Registers every custom payload for the play phase. Each payload is tied to its type id, its
     * stream codec for reading and writing bytes, and a handler. Registering the same type id
     * twice fails, so each payload appears once.
     */
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Both sides compare this version string, and connections whose mod network versions
        // differ are refused. Raise it when any payload layout or the payload set changes.
        final var registrar = event.registrar("1");
        // `playBidirectional` allows the payload in both directions. DirectionalPayloadHandler
        // takes the client-side handler first and the server-side handler second. Here both
        // lambdas call the same method, so any side-specific behaviour must come from the handler
        // checking the context it receives.
        registrar.playBidirectional(CBendingAbilityChange.TYPE, CBendingAbilityChange.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleCBendingAbilityChange(payload, context),
                        (payload, context) -> PacketHandler.handleCBendingAbilityChange(payload, context)
                ));
        // The C and S prefixes do not restrict direction. Like every payload here, this one is
        // accepted on both sides and runs one handler either way.
        registrar.playBidirectional(CBendingElementChange.TYPE, CBendingElementChange.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleCBendingElementChange(payload, context),
                        (payload, context) -> PacketHandler.handleCBendingElementChange(payload, context)
                ));
        // The `CBooleanInfo` and `SBooleanInfo` payloads are separate registrations with their own
        // type ids. They route to different handler methods: one in PacketHandler, the other on
        // the payload class itself.
        registrar.playBidirectional(CBooleanInfo.TYPE, CBooleanInfo.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleCBooleanInfo(payload, context),
                        (payload, context) -> PacketHandler.handleCBooleanInfo(payload, context)
                ));
        // Handlers receive the decoded payload and the context. The codec must read fields in the
        // same order it writes them, or every later field decodes wrongly.
        registrar.playBidirectional(SAddEffect.TYPE, SAddEffect.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSAddEffect(payload, context),
                        (payload, context) -> PacketHandler.handleSAddEffect(payload, context)
                ));
        // Paired with `CBendingAbilityChange` above. The two are distinct types, so sending one
        // never triggers the other's handler.
        registrar.playBidirectional(SBendingAbilityChange.TYPE, SBendingAbilityChange.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSBendingAbilityChange(payload, context),
                        (payload, context) -> PacketHandler.handleSBendingAbilityChange(payload, context)
                ));
        // This and several later payloads (particles, entity damage, block place and break, sound,
        // entity spawn) keep their handler as a static method on the payload class instead of in
        // PacketHandler.
        registrar.playBidirectional(SBooleanInfo.TYPE, SBooleanInfo.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SBooleanInfo.handleSBooleanInfo(payload, context),
                        (payload, context) -> SBooleanInfo.handleSBooleanInfo(payload, context)
                ));
        // Goes through the shared PacketHandler, like most payloads that change player or world
        // state in this list.
        registrar.playBidirectional(SChangeItemInInventory.TYPE, SChangeItemInInventory.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSChangeItemInInventory(payload, context),
                        (payload, context) -> PacketHandler.handleSChangeItemInInventory(payload, context)
                ));
        // Particle creation is handled on the payload class itself, so changes to how particles
        // are spawned belong in `SCreateParticles`, not PacketHandler.
        registrar.playBidirectional(SCreateParticles.TYPE, SCreateParticles.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SCreateParticles.handleSCreateParticles(payload, context),
                        (payload, context) -> SCreateParticles.handleSCreateParticles(payload, context)
                ));
        // The same handler runs whichever side receives the payload, so entity damage applied here
        // depends on what that method does with the context's side.
        registrar.playBidirectional(SDamageEntities.TYPE, SDamageEntities.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SDamageEntities.handleSDamageEntities(payload, context),
                        (payload, context) -> SDamageEntities.handleSDamageEntities(payload, context)
                ));
        // The codec decides which speed values travel; the handler in PacketHandler applies them.
        registrar.playBidirectional(SEntitySpeedModification.TYPE, SEntitySpeedModification.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSEntitySpeedModification(payload, context),
                        (payload, context) -> PacketHandler.handleSEntitySpeedModification(payload, context)
                ));
        // Distinct from `SSpawnFallingBlock` further down. Each has its own type id and
        // PacketHandler method.
        registrar.playBidirectional(SFallBlock.TYPE, SFallBlock.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSFallBlock(payload, context),
                        (payload, context) -> PacketHandler.handleSFallBlock(payload, context)
                ));
        // One payload for a general bending reload, handled in PacketHandler like the element and
        // ability changes.
        registrar.playBidirectional(SGeneralBendingReload.TYPE, SGeneralBendingReload.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSGeneralBendingReload(payload, context),
                        (payload, context) -> PacketHandler.handleSGeneralBendingReload(payload, context)
                ));
        // Block placement is handled on the payload class itself, unlike the falling-block
        // payloads.
        registrar.playBidirectional(SPlaceBlock.TYPE, SPlaceBlock.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SPlaceBlock.handleSPlaceBlock(payload, context),
                        (payload, context) -> SPlaceBlock.handleSPlaceBlock(payload, context)
                ));
        // Sound playback, with its handler on the payload class.
        registrar.playBidirectional(SPlaySound.TYPE, SPlaySound.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SPlaySound.handleSPlaySound(payload, context),
                        (payload, context) -> SPlaySound.handleSPlaySound(payload, context)
                ));
        // Element setting routes through PacketHandler, next to the `CBendingElementChange`
        // handler registered earlier.
        registrar.playBidirectional(SSetElement.TYPE, SSetElement.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSSetElement(payload, context),
                        (payload, context) -> PacketHandler.handleSSetElement(payload, context)
                ));
        // Entity spawning is handled on the payload class. The codec must carry whatever that
        // handler needs to rebuild the entity.
        registrar.playBidirectional(SSpawnEntityPacket.TYPE, SSpawnEntityPacket.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SSpawnEntityPacket.handleSSpawnEntityPacket(payload, context),
                        (payload, context) -> SSpawnEntityPacket.handleSSpawnEntityPacket(payload, context)
                ));
        // Spawns a falling block through PacketHandler, separate from the plain `SFallBlock`
        // payload.
        registrar.playBidirectional(SSpawnFallingBlock.TYPE, SSpawnFallingBlock.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSSpawnFallingBlock(payload, context),
                        (payload, context) -> PacketHandler.handleSSpawnFallingBlock(payload, context)
                ));
        // Item-stack spawning uses PacketHandler, as does the inventory-change payload.
        registrar.playBidirectional(SSpawnItemStack.TYPE, SSpawnItemStack.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSSpawnItemStack(payload, context),
                        (payload, context) -> PacketHandler.handleSSpawnItemStack(payload, context)
                ));
        // Skill point payloads come as a C/S pair here and further down, each with its own
        // PacketHandler method.
        registrar.playBidirectional(CSkillPoints.TYPE, CSkillPoints.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleCSkillPoints(payload, context),
                        (payload, context) -> PacketHandler.handleCSkillPoints(payload, context)
                ));
        // Ability unlocks also come as a C/S pair, with `SUnlockedAbility` registered last.
        registrar.playBidirectional(CUnlockedAbility.TYPE, CUnlockedAbility.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleCUnlockedAbility(payload, context),
                        (payload, context) -> PacketHandler.handleCUnlockedAbility(payload, context)
                ));
        // Block breaking is handled on the payload class, like block placement.
        registrar.playBidirectional(SBreakBlock.TYPE, SBreakBlock.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> SBreakBlock.handleSBreakBlock(payload, context),
                        (payload, context) -> SBreakBlock.handleSBreakBlock(payload, context)
                ));
        // Carries ice-disk source layer data to a PacketHandler method.
        registrar.playBidirectional(SIceDisksSourceLayers.TYPE, SIceDisksSourceLayers.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSIceDisksSourceLayers(payload, context),
                        (payload, context) -> PacketHandler.handleSIceDisksSourceLayers(payload, context)
                ));
        // Server-prefixed counterpart of `CSkillPoints`, with its own type id and handler.
        registrar.playBidirectional(SSkillPoints.TYPE, SSkillPoints.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSSkillPoints(payload, context),
                        (payload, context) -> PacketHandler.handleSSkillPoints(payload, context)
                ));
        // The last of 24 payload registrations. A new payload needs its own `playBidirectional`
        // call here, or it has no registered type and codec.
        registrar.playBidirectional(SUnlockedAbility.TYPE, SUnlockedAbility.STREAM_CODEC,
                new DirectionalPayloadHandler<>(
                        (payload, context) -> PacketHandler.handleSUnlockedAbility(payload, context),
                        (payload, context) -> PacketHandler.handleSUnlockedAbility(payload, context)
                ));
    }

}
