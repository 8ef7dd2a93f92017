// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (not the game): a server
// player's connection; send() hands vanilla packets straight to the stand-in client.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;

    /** Host-facing: the connection of one server player. */
    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Every packet but this player's own motion is dropped; Minecraft sends them all.
     */
    public void send(Packet<?> packet) {
        if (packet instanceof ClientboundSetEntityMotionPacket motion && Host.localPlayer != null
                && player != null && motion.getId() == player.getId()) {
            Host.localPlayer.setDeltaMovement(motion.getXa(), motion.getYa(), motion.getZa());
        }
    }
}
