// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket (not the game):
// tells the client an entity's motion, in 1/8000 block units clamped to +-3.9 as on the wire.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final int xa;
    private final int ya;
    private final int za;

    public ClientboundSetEntityMotionPacket(Entity entity) {
        this(entity.getId(), entity.getDeltaMovement());
    }

    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        this.id = id;
        this.xa = (int) (clamp(motion.x) * 8000.0);
        this.ya = (int) (clamp(motion.y) * 8000.0);
        this.za = (int) (clamp(motion.z) * 8000.0);
    }

    private static double clamp(double v) {
        return Math.max(-3.9, Math.min(3.9, v));
    }

    public int getId() { return id; }
    public double getXa() { return xa / 8000.0; }
    public double getYa() { return ya / 8000.0; }
    public double getZa() { return za / 8000.0; }
}
