// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType (not the game): the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Unlike the game's SoundType, only the break sound has a getter here, so volume, pitch and the
 * other four events cannot be read.
 */
public class SoundType {
    public static final SoundType STONE = of("stone");
    public static final SoundType GRASS = of("grass");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    public static final SoundType GLASS = of("glass");
    /**
     * The game's metal sound type has pitch 1.5, but of gives every type here pitch 1.
     */
    public static final SoundType METAL = of("metal");
    public static final SoundType WOOD = of("wood");
    public static final SoundType CALCITE = of("calcite");

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
                     SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /** block.NAME.break / step / place / hit / fall, at volume 1 and pitch 1. */
    private static SoundType of(String name) {
        return new SoundType(1.0F, 1.0F, event(name, "break"), event(name, "step"), event(name, "place"), event(name, "hit"), event(name, "fall"));
    }

    private static SoundEvent event(String name, String what) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + "." + what));
    }

    public SoundEvent getBreakSound() { return breakSound; }
}
