// Stand-in for Minecraft's net.minecraft.world.entity.ai.control.MoveControl (not the game): turns the mob toward
// its wanted position and sets its walking speed; jumps when a block is in the way.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Sets the yaw outright, while the game's MoveControl turns at most 90 degrees a tick; it also
 * lacks the game's strafe and jumping operations.
 */
public class MoveControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.operation = Operation.MOVE_TO;
    }

    public void tick() {
        if (operation != Operation.MOVE_TO) {
            mob.setZza(0.0F);
            return;
        }
        operation = Operation.WAIT;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ(), dy = wantedY - mob.getY();
        if (dx * dx + dz * dz + dy * dy < 2.5E-7) {
            mob.setZza(0.0F);
            return;
        }
        float yRot = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.setYRot(yRot);
        mob.setYBodyRot(yRot);
        mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
        if (mob.horizontalCollision && mob.onGround()) mob.setJumping(true);
    }

    protected enum Operation {
        WAIT,
        MOVE_TO
    }
}
