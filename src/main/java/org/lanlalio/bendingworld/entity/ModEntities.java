/*
 * Declares the entity types the mod adds and queues them all in one deferred register. Each public
 * field is a supplier that resolves once the entity-type registry event has run, so other code
 * reads the type through get() and not at class load. register(IEventBus) attaches the register to
 * the mod event bus, and it must run before that event fires for any of these types to exist.
 */
package org.lanlalio.bendingworld.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.lanlalio.bendingworld.entity.custom.BoomerangEntity;
import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import org.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import org.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;
import org.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;
import org.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;
import org.lanlalio.bendingworld.entity.custom.earthbending.StoneSpikesEntity;
import org.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;
import org.lanlalio.bendingworld.entity.custom.mobs.FireFerretEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.FlyingLemurEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.OtterPenguinEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.PlatypusBearEntity;
import org.lanlalio.bendingworld.entity.custom.mobs.SkyBisonEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceTrapEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;

public class ModEntities {

    /**
     * All the fields below share this one register. Its namespace joins each name string to form
     * the registry id, so "tornado" becomes bendingworld:tornado.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "bendingworld");

    /**
     * Each factory lambda runs only at registration time, and the string passed to build repeats
     * the registry name. sized takes width then height in blocks, and the width applies to both
     * horizontal axes, so this fireball's box is 0.3 by 0.3 by 0.3.
     */
    public static final Supplier<EntityType<FireBallProjectile>> CUSTOM_FIREBALL = ENTITY_TYPES.register("custom_fireball",
            () -> EntityType.Builder.<FireBallProjectile>of(FireBallProjectile::new, MobCategory.MISC)
                    .sized(0.3f, 0.3f).build("custom_fireball"));

    /**
     * The ability and projectile entities use MISC, while the animals below use CREATURE. The
     * tornado is one block across and one and a half tall.
     */
    public static final Supplier<EntityType<TornadoEntity>> TORNADO = ENTITY_TYPES.register("tornado",
            () -> EntityType.Builder.<TornadoEntity>of(TornadoEntity::new, MobCategory.MISC)
                    .sized(1.00f, 1.5f).build("tornado"));

    /**
     * One-block cube.
     */
    public static final Supplier<EntityType<WaterStreamEntity>> WATER_STREAM = ENTITY_TYPES.register("water_stream",
            () -> EntityType.Builder.<WaterStreamEntity>of(WaterStreamEntity::new, MobCategory.MISC)
                    .sized(1.00f, 1.0f).build("water_stream"));

    /**
     * A flat box, one block wide but only 0.2 tall.
     */
    public static final Supplier<EntityType<BoomerangEntity>> BOOMERANG = ENTITY_TYPES.register("boomerang",
            () -> EntityType.Builder.<BoomerangEntity>of(BoomerangEntity::new, MobCategory.MISC)
                    .sized(1.00f, 0.2f).build("boomerang"));
    /**
     * Its box is 1.3 by 1.3 on the ground and 1.4 tall.
     */
    public static final Supplier<EntityType<EarthTrapEntity>> EARTH_TRAP = ENTITY_TYPES.register("earth_trap",
            () -> EntityType.Builder.<EarthTrapEntity>of(EarthTrapEntity::new, MobCategory.MISC)
                    .sized(1.3f, 1.4f).build("earth_trap"));
    /**
     * The largest box in this class: 3 by 3 blocks on the ground and 2 tall.
     */
    public static final Supplier<EntityType<SkyBisonEntity>> SKY_BISON = ENTITY_TYPES.register("sky_bison",
            () -> EntityType.Builder.<SkyBisonEntity>of(SkyBisonEntity::new, MobCategory.CREATURE)
                    .sized(3f, 2f).build("sky_bison"));

    /**
     * There is no sized call, so the marker takes the builder's default dimensions.
     */
    public static final Supplier<EntityType<CustomMarkerEntity>> CUSTOM_MARKER = ENTITY_TYPES.register("custom_marker",
            () -> EntityType.Builder.<CustomMarkerEntity>of(CustomMarkerEntity::new, MobCategory.MISC)
                    .build("custom_marker"));

    public static final Supplier<EntityType<AirScooterEntity>> AIR_SCOOTER = ENTITY_TYPES.register("air_scooter",
            () -> EntityType.Builder.<AirScooterEntity>of(AirScooterEntity::new, MobCategory.MISC)
                    .sized(1F, 1F).build("air_scooter"));

    /**
     * One block wide and 0.7 tall.
     */
    public static final Supplier<EntityType<LaunchRockEntity>> LAUNCH_ROCK = ENTITY_TYPES.register("launch_rock",
            () -> EntityType.Builder.<LaunchRockEntity>of(LaunchRockEntity::new, MobCategory.MISC)
                    .sized(1F, 0.7f).build("launch_rock"));
    /**
     * Taller than it is wide: 1.5 across and 2.5 tall.
     */
    public static final Supplier<EntityType<PlatypusBearEntity>> PLATYPUS_BEAR = ENTITY_TYPES.register("platypus_bear",
            () -> EntityType.Builder.<PlatypusBearEntity>of(PlatypusBearEntity::new, MobCategory.CREATURE)
                    .sized(1.5F, 2.5f).build("platypus_bear"));

    /**
     * A half-block cube.
     */
    public static final Supplier<EntityType<IceDisksSourceEntity>> ICE_DISKS_SOURCE = ENTITY_TYPES.register("ice_disks_source",
            () -> EntityType.Builder.<IceDisksSourceEntity>of(IceDisksSourceEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5f).build("ice_disks_source"));

    /**
     * A thin slab, 0.5 across and 0.15 tall.
     */
    public static final Supplier<EntityType<IceDiskEntity>> ICE_DISK = ENTITY_TYPES.register("ice_disk",
            () -> EntityType.Builder.<IceDiskEntity>of(IceDiskEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.15f).build("ice_disk"));

    /**
     * The lemur and the ferret below both collide as one-block cubes. Their renderers draw the
     * models at half scale, or one-fifth for babies, so the drawn size is smaller than this box.
     */
    public static final Supplier<EntityType<FlyingLemurEntity>> FLYING_LEMUR = ENTITY_TYPES.register("flying_lemur",
            () -> EntityType.Builder.<FlyingLemurEntity>of(FlyingLemurEntity::new, MobCategory.CREATURE)
                    .sized(1F, 1f).build("flying_lemur"));

    public static final Supplier<EntityType<FireFerretEntity>> FIRE_FERRET = ENTITY_TYPES.register("fire_ferret",
            () -> EntityType.Builder.<FireFerretEntity>of(FireFerretEntity::new, MobCategory.CREATURE)
                    .sized(1F, 1f).build("fire_ferret"));

    /**
     * 1.2 across and 2 tall.
     */
    public static final Supplier<EntityType<IceTrapEntity>> ICE_TRAP = ENTITY_TYPES.register("ice_trap",
            () -> EntityType.Builder.<IceTrapEntity>of(IceTrapEntity::new, MobCategory.MISC)
                    .sized(1.2F, 2f).build("ice_trap"));

    public static final Supplier<EntityType<StoneSpikesEntity>> STONE_SPIKES = ENTITY_TYPES.register("stone_spikes",
            () -> EntityType.Builder.<StoneSpikesEntity>of(StoneSpikesEntity::new, MobCategory.MISC)
                    .sized(1F, 1f).build("stone_spikes"));

    /**
     * 0.7 across and 1.2 tall.
     */
    public static final Supplier<EntityType<OtterPenguinEntity>> OTTER_PENGUIN = ENTITY_TYPES.register("otter_penguin",
            () -> EntityType.Builder.<OtterPenguinEntity>of(OtterPenguinEntity::new, MobCategory.CREATURE)
                    .sized(0.7f, 1.2f).build("otter_penguin"));


    /**
     * Call this once with the mod event bus during mod construction. Until it has run, none of the
     * suppliers above resolve, and get() on them fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }


}
