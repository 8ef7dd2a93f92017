/*
 * Static helpers for abilities that share no state. They turn a look direction into a unit vector,
 * or into the block a set distance along it. They convert between Vec3, JOML Vector3f and BlockPos
 * by flooring, build cube boxes, measure distances and find two vectors perpendicular to a
 * direction. One helper pushes an entity away from a player, and it sends a motion packet only
 * when the target is a ServerPlayer.
 */
package org.lanlalio.bendingworld.bending.abilities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.lanlalio.bendingworld.entity.custom.CustomMarkerEntity;

public class AbilitiesHelperMethods {
    /**
     * Starts 1.5 blocks above the player's position and converts pitch and yaw from degrees to
     * radians. It then steps NAhead blocks along the look direction, where yaw 0 faces +Z and
     * positive pitch points down. Example: a player at (0,64,0) with yaw 90, pitch 0 and NAhead 3
     * gets offset (-3,0,≈0), so the block is (-3,65,0).
     */
    public static BlockPos blockNBlocksAhead(Player player, int NAhead)
    {
        Vec3 pos = player.getPosition(0).add(0, 1.5, 0);
        double xAngle = player.getXRot()*Math.PI/180;
        double yAngle = player.getYRot()*Math.PI/180;
        double offsetX = -Math.sin(yAngle)*Math.cos(xAngle)*NAhead;
        double offsetY = -Math.sin(xAngle)*NAhead;
        double offsetZ = Math.cos(xAngle)*Math.cos(yAngle)*NAhead;
        // Math.floor rather than a plain cast, so a coordinate of -0.5 maps to block -1 instead of
        // 0.
        int XInt = (int) Math.floor(offsetX + pos.x);
        int YInt = (int) Math.floor(offsetY + pos.y);
        int ZInt = (int) Math.floor(offsetZ + pos.z);

        return new BlockPos(XInt, YInt, ZInt);
    }

    /**
     * Same projection as the player overload, but the marker's angles are used as radians with no
     * conversion and no height offset is added; NAhead may be fractional.
     */
    public static BlockPos blockNBlocksAhead(CustomMarkerEntity marker, double NAhead)
    {
        Vec3 pos = marker.Pos;
        double xAngle = marker.rotX;
        double yAngle = marker.rotY;
        double offsetX = -Math.sin(yAngle)*Math.cos(xAngle)*NAhead;
        double offsetY = -Math.sin(xAngle)*NAhead;
        double offsetZ = Math.cos(xAngle)*Math.cos(yAngle)*NAhead;
        int XInt = (int) Math.floor(offsetX + pos.x);
        int YInt = (int) Math.floor(offsetY + pos.y);
        int ZInt = (int) Math.floor(offsetZ + pos.z);

        return new BlockPos(XInt, YInt, ZInt);
    }

    /**
     * dir is not normalised, so the point lands |dir|·NAhead blocks from pos; pass a unit vector
     * such as one from dirFromAngles to step exactly NAhead blocks.
     */
    public static BlockPos blockNBlocksAhead(Vec3 pos, Vec3 dir, double NAhead)
    {
        double offsetX = dir.x*NAhead;
        double offsetY = dir.y*NAhead;
        double offsetZ = dir.z*NAhead;
        int XInt = (int) Math.floor(offsetX + pos.x);
        int YInt = (int) Math.floor(offsetY + pos.y);
        int ZInt = (int) Math.floor(offsetZ + pos.z);

        return new BlockPos(XInt, YInt, ZInt);
    }

    /**
     * Axis-aligned box with side 2·radius centred on center; a radius of 0 gives a zero-size box
     * at center.
     */
    public static AABB cubicBox(Vec3 center, double radius)
    {
        return new AABB(center.add(-radius, -radius, -radius), center.add(radius, radius, radius));
    }

    /**
     * The result always has length 1, since cos²(pitch)·(sin²(yaw)+cos²(yaw))+sin²(pitch)=1. Yaw 0
     * and pitch 0 give (0,0,1), and a pitch of 90 degrees gives about (0,-1,0).
     */
    public static Vec3 dirFromAngles(double rotX, double rotY, boolean inDegrees)
    {
        if (inDegrees) {
            double xAngle = rotX*Math.PI/180;
            double yAngle = rotY*Math.PI/180;
            double dirX = -Math.sin(yAngle)*Math.cos(xAngle);
            double dirY = -Math.sin(xAngle);
            double dirZ = Math.cos(xAngle)*Math.cos(yAngle);
            return new Vec3(dirX, dirY, dirZ);
        } else {
            double xAngle = rotX;
            double yAngle = rotY;
            double dirX = -Math.sin(yAngle)*Math.cos(xAngle);
            double dirY = -Math.sin(xAngle);
            double dirZ = Math.cos(xAngle)*Math.cos(yAngle);
            return new Vec3(dirX, dirY, dirZ);
        }
    }

    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Math.sqrt((x2 - x1)*(x2 - x1) + (y2 - y1)*(y2 - y1) + (z2 - z1)*(z2 - z1));
    }

    /**
     * Works on the integer difference, so the result is the straight-line distance between block
     * corners, not a count of blocks.
     */
    public static double distance(BlockPos pos1, BlockPos pos2) {
        BlockPos diff = pos2.subtract(pos1);
        return Math.sqrt(diff.getX()*diff.getX() + diff.getY()*diff.getY() + diff.getZ()*diff.getZ());
    }

    /**
     * v1=(-y,x,0) has a zero dot product with v, and v2 is the cross product v×v1, so each is
     * perpendicular to v and to the other. Neither is normalised: outside the z-axis case
     * |v1|=√(x²+y²) and |v2|=|v|·|v1|. Example: v=(1,0,0) gives v1=(0,1,0) and v2=(0,0,1).
     */
    public static Vec3[] findOrthogonalVectors(Vec3 v) {
        Vec3 v1;
        // A zero vector also takes this branch, which yields v2=(0,0,0).
        if (v.x == 0 && v.y == 0) {
            v1 = new Vec3(1, 0, 0); // Special case for vectors parallel to the z-axis
        } else {
            v1 = new Vec3(-v.y, v.x, 0);
        }

        Vec3 v2 = new Vec3(v.y * v1.z - v.z * v1.y, v.z * v1.x - v.x * v1.z, v.x * v1.y - v.y * v1.x);

        return new Vec3[]{v1, v2};
    }

    /**
     * Narrows each double to float, so very large coordinates lose precision.
     */
    public static Vector3f toVec3f(Vec3 vec3) {
        return new Vector3f((float) vec3.x, (float) vec3.y, (float) vec3.z);
    }

    public static Vector3f toVec3f(BlockPos blockPos) {
        return new Vector3f(blockPos.getX(), blockPos.getY(), blockPos.getZ());
    }

    public static Vector3f toVec3f(double x, double y, double z) {
        return new Vector3f((float) x, (float) y, (float) z);
    }

    /**
     * Floors each component so the result is the block containing the point, matching
     * vec3ToBlockPos below.
     */
    public static BlockPos vec3fToBlockPos(Vector3f vec3f) {
        return new BlockPos((int) Math.floor(vec3f.x), (int) Math.floor(vec3f.y), (int) Math.floor(vec3f.z));
    }

    public static BlockPos vec3ToBlockPos(Vec3 vec3) {
        return new BlockPos((int) Math.floor(vec3.x), (int) Math.floor(vec3.y), (int) Math.floor(vec3.z));
    }

        /**
         * The push direction runs from the player's position to the entity's, normalised and
         * scaled by power. Example: an entity 3 blocks east with power 0.5 is pushed by (0.5,0,0).
         * A power of zero or less leaves the entity untouched.
         */
        public static void knockback(Level level, Player player, Entity entity, double power)
        {
            Vec3 toEntity = entity.position().subtract(player.position());
            Vec3 pushVec = toEntity.normalize().scale(power);
            //Only push when the power is positive.
            if(power > 0) {
                //Knockback.
                entity.push(pushVec.x, pushVec.y, pushVec.z);
                //Players don't take knockback when they're a client (Not a server).
                //Thus we create a packet and tell the client that it was knocked back.
                if (entity instanceof ServerPlayer serverplayer) {
                    serverplayer.connection.send(new ClientboundSetEntityMotionPacket(serverplayer));
                }
            }
        }
}
