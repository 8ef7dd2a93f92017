// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (not the game): the server's object for the
// one player, with its own data attachments and a connection to the stand-in client.
package net.minecraft.server.level;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;

    /** Host-facing: the real one also takes the server, profile and client settings. */
    public ServerPlayer(ServerLevel level) {
        super(level, BlockPos.ZERO, 0.0F, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
        this.connection = new ServerGamePacketListenerImpl(this);
    }

    /** The stand-in's player plays in survival mode. */
    @Override
    public boolean isSpectator() {
        return false;
    }

    /** The server does not move its player: the client does and reports its moves (Host.tick). */
    @Override
    public void travel(net.minecraft.world.phys.Vec3 travelVector) {
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }
}
