/*
 * Asks the server to spawn particles at a point. The client-side constructor packs a Vec3 and
 * three offset doubles into float vectors, and STREAM_CODEC writes the five fields in record
 * order. handleSCreateParticles turns the particle name into a particle option and broadcasts it
 * through the sender's ServerLevel. It needs a player in the payload context, and it does nothing
 * for a name it does not know.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;

//Spawns particles server side.
public record SCreateParticles(String particleType, Vector3f position, int count, Vector3f offsetVec, double speed) implements CustomPacketPayload {
    /**
     * Convenience constructor for callers holding Minecraft doubles; both the position and the x,
     * y, z spread become Vector3f, the form VECTOR3F in the codec can carry, so the values travel
     * at float precision.
     */
    public SCreateParticles(String type, Vec3 pos, int count, double offsetX, double offsetY, double offsetZ, double speed) {
        this(type, AbilitiesHelperMethods.toVec3f(pos), count, AbilitiesHelperMethods.toVec3f(offsetX, offsetY, offsetZ), speed);
    }

    /**
     * Channel id bendingworld:screateparticles; it must differ from every other payload's id so
     * the receiver picks this codec and handler.
     */
    public static final Type<SCreateParticles> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "screateparticles"));

    /**
     * Fields are written and read in this order, and the decoded values are passed to the
     * canonical constructor in the same order, so the list must follow the record's component
     * order.
     */
    public static final StreamCodec<ByteBuf, SCreateParticles> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SCreateParticles::particleType,
            ByteBufCodecs.VECTOR3F, SCreateParticles::position,
            ByteBufCodecs.VAR_INT, SCreateParticles::count,
            ByteBufCodecs.VECTOR3F, SCreateParticles::offsetVec,
            ByteBufCodecs.DOUBLE, SCreateParticles::speed,
            SCreateParticles::new
    );
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleSCreateParticles(final SCreateParticles data, final IPayloadContext context) {
        // The payload context's player is the sender; without one there is no level to spawn into,
        // so the packet is dropped.
        ServerPlayer serverPlayer = (ServerPlayer) context.player();
        if (serverPlayer == null) return;

        final ServerLevel level = serverPlayer.serverLevel();
        // The float vector is widened back into a double Vec3 because sendParticles takes double
        // coordinates.
        Vec3 position = new Vec3(data.position().x, data.position().y, data.position().z);

        double dx = data.offsetVec.x;
        double dy = data.offsetVec.y;
        double dz = data.offsetVec.z;
        String particleType = data.particleType;
        int count = data.count;
        double speed = data.speed;

        // Names are checked with independent ifs; since all are different, at most one matches,
        // and an unknown name spawns nothing. For example, "ice" sends block particles of a
        // default ice block state.
        if (particleType.equals("white_smoke"))
            level.sendParticles(ParticleTypes.WHITE_SMOKE, position.x, position.y, position.z, count, dx, dy, dz, speed);
        if (particleType.equals("small_flame"))
            level.sendParticles(ParticleTypes.SMALL_FLAME, position.x, position.y, position.z, count, dx, dy, dz, speed);
        if (particleType.equals("ice"))
            level.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, Blocks.ICE.defaultBlockState()), position.x, position.y, position.z, count, dx, dy, dz, speed);
        if (particleType.equals("dripping_water"))
            level.sendParticles(ParticleTypes.DRIPPING_WATER, position.x, position.y, position.z, count, dx, dy, dz, speed);
        if (particleType.equals("splash"))
            level.sendParticles(ParticleTypes.SPLASH, position.x, position.y, position.z, count, dx, dy, dz, speed);

    }

}
