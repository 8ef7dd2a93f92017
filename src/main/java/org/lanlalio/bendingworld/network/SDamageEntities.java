/*
 * Applies area damage for a bending attack on the server. The payload's centre and radius become
 * an axis-aligned cube, and the request is rejected if it hits too hard, reaches too wide or lies
 * too far from the sender. Otherwise every living entity in the cube except the sender is hurt
 * and, when the fire flag is set, set burning.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.joml.Vector3f;

public record SDamageEntities(int amount, Vector3f damageBoxCenter, double radius, boolean fire, int fireTick) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SDamageEntities> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sdamageentities"));

    public static final StreamCodec<ByteBuf, SDamageEntities> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SDamageEntities::amount,
            ByteBufCodecs.VECTOR3F, SDamageEntities::damageBoxCenter,
            ByteBufCodecs.DOUBLE, SDamageEntities::radius,
            ByteBufCodecs.BOOL, SDamageEntities::fire,
            ByteBufCodecs.VAR_INT, SDamageEntities::fireTick,
            SDamageEntities::new
    );

    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleSDamageEntities(final SDamageEntities data, final IPayloadContext context) {

        Vec3 damageBoxCenter = new Vec3(data.damageBoxCenter().x, data.damageBoxCenter().y, data.damageBoxCenter().z);
        double radius = data.radius();

        // The box is a cube of side 2 × radius, not a sphere; centre (0, 64, 0) with radius 1.5
        // spans (-1.5, 62.5, -1.5) to (1.5, 65.5, 1.5).
        Vec3 corner1 = damageBoxCenter.add(-radius, -radius, -radius);
        Vec3 corner2 = damageBoxCenter.add(radius, radius, radius);

        AABB damageBox = new AABB(corner1, corner2);
        ServerPlayer player = (ServerPlayer) context.player();
        ServerLevel level = player.serverLevel();
        // No ability hits harder than WaterWhip's 4 or wider than FireBreath's 1.5, or away from the player
        if (data.amount() > 4 || radius > 1.5 || player.position().distanceTo(damageBoxCenter) >= PacketHandler.BENDING_RANGE) return;

        // The sender usually stands inside the box, so it is filtered out in the loop below rather
        // than by this query.
        List<LivingEntity> hurtEntitiesList = level.getEntitiesOfClass(LivingEntity.class, damageBox);
        for (LivingEntity entity : hurtEntitiesList) {
            if (!entity.equals(player)) {
                // The thrown damage source names the sender as both direct and causing entity, so
                // the hit is attributed to the player; the int amount widens to float.
                entity.hurt(player.damageSources().thrown(player, player), data.amount());
                // Fire ticks replace the entity's remaining fire time rather than adding to it,
                // and only when the fire flag is set.
                if (data.fire) entity.setRemainingFireTicks(data.fireTick);
            }
        }
    }
}
