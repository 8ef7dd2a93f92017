/*
 * Registers the mod's sound events through a NeoForge deferred register and exposes each one as a
 * supplier that other code plays sounds from. Each constant calls the private helper during static
 * initialization, which adds an entry whose registry name and resource id share the same path
 * under the "bendingworld" namespace. The register method must then attach the register to the mod
 * event bus, or none of these entries is ever created.
 */
package org.lanlalio.bendingworld.sound;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * Must stay declared above the sound constants: static fields initialize in textual order, so
     * the helper would otherwise find this field still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "bendingworld");

    public static final Supplier<SoundEvent> EARTH_TRAP = registerSoundEvent("earth_trap");
    public static final Supplier<SoundEvent> EARTHQUAKE = registerSoundEvent("earthquake");
    public static final Supplier<SoundEvent> EARTH_BALL = registerSoundEvent("earth_ball");
    public static final Supplier<SoundEvent> FIRE_WAVE = registerSoundEvent("fire_wave");
    public static final Supplier<SoundEvent> SMOKE_BOMB = registerSoundEvent("smoke_bomb");
    public static final Supplier<SoundEvent> TORNADO = registerSoundEvent("tornado");
    public static final Supplier<SoundEvent> DEFLECT = registerSoundEvent("deflect");
    public static final Supplier<SoundEvent> ICE_SPIKE = registerSoundEvent("ice_spike");
    public static final Supplier<SoundEvent> WATER_WHIP = registerSoundEvent("water_whip");
    public static final Supplier<SoundEvent> BISON_AMBIENT = registerSoundEvent("bison_ambient");
    public static final Supplier<SoundEvent> BISON_HURT = registerSoundEvent("bison_hurt");
    public static final Supplier<SoundEvent> BISON_DEATH = registerSoundEvent("bison_death");
    public static final Supplier<SoundEvent> FLYING_LEMUR_AMBIENT = registerSoundEvent("flying_lemur_ambient");
    public static final Supplier<SoundEvent> FIRE_FERRET_AMBIENT = registerSoundEvent("fire_ferret_ambient");
    public static final Supplier<SoundEvent> OTTER_PENGUIN_HURT = registerSoundEvent("otter_penguin_hurt");
    public static final Supplier<SoundEvent> OTTER_PENGUIN_AMBIENT = registerSoundEvent("otter_penguin_ambient");



    private static Supplier<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("bendingworld", name);
        // The lambda defers creation until the registry event fires, so the returned supplier only
        // yields a SoundEvent after that; a variable-range event lets the audible distance grow
        // with the playback volume.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
