/*
 * Plays a named sound at a point on the server so nearby players hear it. The client-side
 * constructor packs a Vec3 into a float vector, and STREAM_CODEC carries name, position, volume
 * and pitch. handleSPlaySound maps the name through a switch to a vanilla or mod sound event and
 * plays it in the sender's ServerLevel. Names not in the switch play nothing, and a packet whose
 * context has no player is dropped.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.sound.ModSounds;

public record SPlaySound(String sound, Vector3f pos, float volume, float pitch) implements CustomPacketPayload {
    /**
     * Accepts a Vec3 so callers can pass entity or hit positions directly; the coordinates then
     * travel as floats.
     */
    public SPlaySound(String type, Vec3 pos, float volume, float pitch) {
        this(type, AbilitiesHelperMethods.toVec3f(pos), volume, pitch);
    }

    public static final CustomPacketPayload.Type<SPlaySound> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "splaysound"));

    /**
     * Volume and pitch pass through unchanged to playSeededSound, so any range limits come from
     * the sound system rather than from this payload.
     */
    public static final StreamCodec<ByteBuf, SPlaySound> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SPlaySound::sound,
            ByteBufCodecs.VECTOR3F, SPlaySound::pos,
            ByteBufCodecs.FLOAT, SPlaySound::volume,
            ByteBufCodecs.FLOAT, SPlaySound::pitch,
            SPlaySound::new
    );
    public static void handleSPlaySound(final SPlaySound data, final IPayloadContext context) {

        // The sender supplies the level; without a player there is nowhere to play the sound.
        ServerPlayer serverPlayer = (ServerPlayer) context.player();
        if (serverPlayer == null) return;

        final ServerLevel level = serverPlayer.serverLevel();
        float volume = data.volume;
        float pitch = data.pitch;
        Vec3 pos = new Vec3(data.pos().x, data.pos().y, data.pos().z);

        // Every case passes null as the excluded player, so the sender hears the sound along with
        // everyone nearby, and each uses the same fixed seed of 0.
        switch (data.sound) {
            // The earth sounds, rock_throw through earth_ball, use the BLOCKS category, so the
            // blocks volume setting scales them; every later case uses AMBIENT.
            case "rock_throw" -> level.playSeededSound(null,pos.x, pos.y, pos.z, SoundEvents.ROOTED_DIRT_BREAK, SoundSource.BLOCKS, volume, pitch,0);
            // wall borrows the break sound of the SAND sound type rather than a dedicated event.
            case "wall" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundType.SAND.getBreakSound(), SoundSource.BLOCKS, volume, pitch,0);
            // ModSounds entries are read through get() when the packet is handled, not when this
            // class loads.
            case "earth_trap" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTH_TRAP.get(), SoundSource.BLOCKS, volume, pitch,0);
            case "earthquake" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTHQUAKE.get(), SoundSource.BLOCKS, volume, pitch,0);
            case "earth_ball" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.EARTH_BALL.get(), SoundSource.BLOCKS, volume, pitch,0);
            case "flame" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.FIRECHARGE_USE, SoundSource.AMBIENT, volume, pitch,0);
            case "fire_wave" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.FIRE_WAVE.get(), SoundSource.AMBIENT, volume, pitch,0);
            case "smoke_bomb" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.SMOKE_BOMB.get(), SoundSource.AMBIENT, volume, pitch,0);
            case "deflect" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.DEFLECT.get(), SoundSource.AMBIENT, volume, pitch,0);
            // attract and fire_breath play the same ender dragon flap event; only the name in the
            // packet differs.
            case "attract" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.AMBIENT, volume, pitch,0);
            case "water_stream" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.BUCKET_FILL, SoundSource.AMBIENT, volume, pitch,0);
            case "ice_spike" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.ICE_SPIKE.get(), SoundSource.AMBIENT, volume, pitch,0);
            case "water_whip" -> level.playSeededSound(null, pos.x, pos.y, pos.z, ModSounds.WATER_WHIP.get(), SoundSource.AMBIENT, volume, pitch,0);
            case "fire_breath" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.ENDER_DRAGON_FLAP, SoundSource.AMBIENT, volume, pitch,0);
            case "splash" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.GENERIC_SPLASH, SoundSource.AMBIENT, volume, pitch,0);
            case "phase_change" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.FLINTANDSTEEL_USE, SoundSource.AMBIENT, volume, pitch,0);
            case "seismic_sense" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.MACE_SMASH_GROUND_HEAVY, SoundSource.AMBIENT, volume, pitch,0);
            case "cool" -> level.playSeededSound(null, pos.x, pos.y, pos.z, SoundEvents.LAVA_EXTINGUISH, SoundSource.AMBIENT, volume, pitch,0);
        }
    }


    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
