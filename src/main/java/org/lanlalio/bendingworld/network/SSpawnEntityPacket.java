/*
 * Handles a client request to spawn one of the bending entities on the server. The record carries
 * a numeric entity ID and an optional target UUID, and handleSSpawnEntityPacket checks the ID
 * against ENTITY_ABILITIES and PacketHandler.casting before doing anything. It then derives a
 * look-direction vector and a head-height start point from the player's rotation and position. A
 * chain of ID comparisons picks what to build, place and add to the player's level. IDs 5 and 11
 * resolve the UUID through PacketHandler.entityOf, and ID 15 either removes the player's nearby
 * markers or spawns a new one.
 */
package org.lanlalio.bendingworld.network;

import io.netty.buffer.ByteBuf;

import java.util.Map;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.projectile.windcharge.BreezeWindCharge;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.lanlalio.bendingworld.bending.abilities.AbilitiesHelperMethods;
import org.lanlalio.bendingworld.entity.ModEntities;
import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;
import org.lanlalio.bendingworld.entity.custom.airbending.AirScooterEntity;
import org.lanlalio.bendingworld.entity.custom.airbending.TornadoEntity;
import org.lanlalio.bendingworld.entity.custom.earthbending.EarthTrapEntity;
import org.lanlalio.bendingworld.entity.custom.earthbending.LaunchRockEntity;
import org.lanlalio.bendingworld.entity.custom.firebending.FireBallProjectile;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDiskEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.IceDisksSourceEntity;
import org.lanlalio.bendingworld.entity.custom.waterbending.WaterStreamEntity;
import org.lanlalio.bendingworld.util.ModTags;

//This packet is sent from the client to the server so that it spawns the entity selected by entityID
public record SSpawnEntityPacket(int entityID, String entityUUID) implements CustomPacketPayload {

    /**
     * Shortcut for IDs that aim at no existing entity; the UUID string is read only by the ID 5
     * and 11 branches, which look it up in the level.
     */
    public SSpawnEntityPacket(int entityID){
        this (entityID, "");
    }
    public static final Type<SSpawnEntityPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("bendingworld", "sspawnentitypacket"));
    /**
     * Writes the ID as a VarInt, then the UUID as a UTF-8 string, and reads them back in the same
     * order into the canonical constructor, so both sides must keep this field order.
     */
    public static final StreamCodec<ByteBuf, SSpawnEntityPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SSpawnEntityPacket::entityID, ByteBufCodecs.STRING_UTF8, SSpawnEntityPacket::entityUUID,
            SSpawnEntityPacket::new);

    /** The ability each entityID comes from; the server spawns only for the ability being cast. */
    static final Map<Integer, String> ENTITY_ABILITIES = Map.ofEntries(
            Map.entry(0, "FireBall"), Map.entry(2, "WindCharge"), Map.entry(3, "Tornado"), Map.entry(4, "WaterStream"),
            Map.entry(5, "EarthTrap"), Map.entry(6, "SmokeBomb"), Map.entry(7, "AirScooter"), Map.entry(8, "WaterRing"),
            Map.entry(9, "Launch"), Map.entry(10, "IceDisks"), Map.entry(11, "IceDisks"), Map.entry(12, "Freeze"),
            Map.entry(13, "StoneSpikes"), Map.entry(14, "WindBurst"), Map.entry(15, "WaterManip"), Map.entry(16, "Hole"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The branches below are separate ifs, but each tests a different ID, so at most one of them
     * runs per packet.
     */
    public static void handleSSpawnEntityPacket(final SSpawnEntityPacket data, final IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // Drops the packet unless there is a player, the ID has an entry in ENTITY_ABILITIES, and
        // PacketHandler.casting accepts that entry's ability for this player; an unmapped ID never
        // reaches the branches.
        if (player == null || !ENTITY_ABILITIES.containsKey(data.entityID()) || !PacketHandler.casting(player, ENTITY_ABILITIES.get(data.entityID())))
            return;
        ServerLevel level = player.serverLevel();
        // Rotations are stored in degrees and are converted to radians for Math.sin and Math.cos.
        double xAngle = (player.getXRot()*Math.PI)/180;
        double yAngle = (player.getYRot()*Math.PI)/180;
        double x =   player.getPosition(0).x;
        double y =  player.getPosition(0).y;
        double z =   player.getPosition(0).z;
        // Unit vector along the look direction: pitch 0 and yaw 0 give (0, 0, 1), yaw 90 gives
        // (-1, 0, 0), and a positive pitch (looking down) makes dirY negative. Its length is 1 for
        // any angles, so used as a velocity it moves one block per tick.
        double dirX = -Math.sin(yAngle) * Math.cos(xAngle);
        double dirY = -Math.sin(xAngle);
        double dirZ = Math.cos(xAngle) * Math.cos(yAngle);
        Vec3 speedVec = new Vec3(dirX, dirY, dirZ);
        // The start point is 1.5 blocks above the player's feet, about head height, and is used by
        // the projectile branches.
        Vec3 posVec = new Vec3(x, y+1.5, z);
        if (data.entityID() == 1) {
            Sheep sheep = new Sheep(EntityType.SHEEP, level);
            sheep.setPos(posVec);
            sheep.setDeltaMovement(speedVec);
            level.addFreshEntity(sheep);
        }

        if(data.entityID() == 0 && !level.isClientSide()){
            FireBallProjectile fireball = new FireBallProjectile(player, level);
            // The fireball flies at 1.5 times the unit direction and starts half of that vector,
            // 0.75 blocks, ahead of the start point. For example, looking along +Z it spawns at
            // z+0.75 moving 1.5 per tick.
            speedVec = speedVec.multiply(1.5, 1.5, 1.5);
            posVec = posVec.add(speedVec.multiply(0.5,0.5,0.5));
            fireball.setPos(posVec);
            fireball.setDeltaMovement(speedVec);
            level.addFreshEntity(fireball);
        }


        if (data.entityID() == 2) {
            BreezeWindCharge breezeBall = new BreezeWindCharge(EntityType.BREEZE_WIND_CHARGE, level);
            breezeBall.setPos(posVec);
            breezeBall.setDeltaMovement(speedVec);

            level.addFreshEntity(breezeBall);
        }
        if (data.entityID() == 3) {
            TornadoEntity tornado = new TornadoEntity(ModEntities.TORNADO.get(), level, context.player().getUUID());
            // Lowered one block to 0.5 above the feet. The vertical part of the look vector is
            // dropped and the rest renormalised, so the tornado moves horizontally at unit speed
            // at any pitch short of straight up or down.
            tornado.setPos(posVec.add(0, -1, 0));
            speedVec = speedVec.multiply(1,0,1).normalize();
            tornado.setDeltaMovement(speedVec);

            level.addFreshEntity(tornado);
        }

        if(data.entityID() == 4){
            WaterStreamEntity stream = new WaterStreamEntity(player, level);
            // shootFromRotation sets the velocity from the player's pitch and yaw at speed 1.5
            // with no inaccuracy, instead of using the vector computed above.
            stream.shootFromRotation(player, player.getXRot(), player.getYRot(), 0,1.5f,0);

            level.addFreshEntity(stream);
        }
        if(data.entityID() == 5){
            Entity entity = PacketHandler.entityOf(level, data.entityUUID());
            //the target may already be gone when the packet arrives; as on the client, it must be a
            //living entity on bendable earth, and within reach
            if (entity instanceof LivingEntity && level.getBlockState(entity.getOnPos()).is(ModTags.Blocks.EARTH_BENDABLE)
                    && player.distanceTo(entity) < PacketHandler.BENDING_RANGE) {
                // The trap is placed at the target's own position, not the caster's.
                Vec3 pos = entity.getPosition(0);
                EarthTrapEntity trap = new EarthTrapEntity(level, entity);
                trap.setPos(pos);
                level.addFreshEntity(trap);
            }
        }
        if(data.entityID() == 6){
            // Unlike the other marker branches, this one also copies the player's current pose
            // onto the marker.
            CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "SmokeBomb");
            marker.setPos(player.getPosition(0));
            marker.setPose(player.getPose());
            level.addFreshEntity(marker);
        }
        if(data.entityID() == 7){
            // A player who is already riding something gets no scooter; otherwise the player
            // mounts it before it is added to the level.
            if(!player.isPassenger()){
                AirScooterEntity airScooter = new AirScooterEntity(level);
                airScooter.setPos(player.getPosition(0));
                player.startRiding(airScooter);
                level.addFreshEntity(airScooter);
            }
        }
        if(data.entityID() == 8){
            CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "WaterRingStream");
            marker.setPos(player.getPosition(0));
            level.addFreshEntity(marker);
        }
        if(data.entityID() == 9){
            LaunchRockEntity rock = new LaunchRockEntity(player, level);
            rock.setPos(player.getPosition(0));
            level.addFreshEntity(rock);
        }
        if(data.entityID() == 10){
            IceDisksSourceEntity entity = new IceDisksSourceEntity(level);
            // The source sits 1.5 blocks ahead in the horizontal facing, with pitch forced to 0,
            // and 1 block up. For example, facing +Z from (0, 64, 0) it lands at (0, 65, 1.5).
            Vec3 offset = Vec3.directionFromRotation(0, player.getYRot()).multiply(1.5, 1.5, 1.5);
            entity.setPos(player.getPosition(0).add(offset).add(0, 1, 0));
            level.addFreshEntity(entity);
        }
        if(data.entityID() == 11){
            //the source may already be gone when the packet arrives
            if (PacketHandler.entityOf(level, data.entityUUID()) instanceof IceDisksSourceEntity entity) {
                // Disks are raised 0.13 blocks per remaining layer of the source, so 3 layers put
                // one 0.39 above it. Each disk is fired horizontally along the yaw at speed 1.5.
                int layers = entity.remainingLayers;
                IceDiskEntity disk = new IceDiskEntity(player, level);
                disk.shootFromRotation(player, 0,player.getYRot(),0,1.5f,0);
                disk.setPos(entity.getPosition(0).add(0, layers * 0.13, 0));
                level.addFreshEntity(disk);
            }
        }
        if(data.entityID() == 12){
            WaterStreamEntity stream = new WaterStreamEntity(player, level);
            // This stream differs from the ID 4 stream only by the "Freeze" tag, which is added
            // before the entity joins the level.
            stream.addTag("Freeze");
            stream.shootFromRotation(player, player.getXRot(), player.getYRot(), 0,1.5f,0);
            level.addFreshEntity(stream);
        }
        if(data.entityID() == 13){
            CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "stone_spikes");
            marker.setPos(player.getPosition(0));
            level.addFreshEntity(marker);
        }
        if(data.entityID() == 14){
            CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "wind_burst");
            marker.setPos(player.getPosition(0));
            level.addFreshEntity(marker);
        }
        if(data.entityID() == 15){
            boolean canSpawn = true;

            //an existing marker of this player is removed instead of spawning a new one
            for (var existingMarker : level.getEntitiesOfClass(CustomMarkerEntity.class, AbilitiesHelperMethods.cubicBox(player.getPosition(0), 15))) {
                // Every CustomMarkerEntity in the box whose shooter is this player is discarded,
                // whatever its name string. Any such match blocks the new spawn, so repeated casts
                // alternate between spawning and removing.
                if (player.equals(existingMarker.shooter)){
                    existingMarker.discard();
                    canSpawn = false;
                }
            }

            if (canSpawn) {
                CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "water_manip");
                marker.setPos(player.getPosition(0));
                level.addFreshEntity(marker);
            }
        }

        if(data.entityID() == 16){
            CustomMarkerEntity marker = new CustomMarkerEntity(player, level, "hole");
            marker.setPos(player.getPosition(0));
            level.addFreshEntity(marker);
        }

    }
}
