// Stand-in for Minecraft's net.minecraft.client.player.AbstractClientPlayer (not the game): a player as the client sees it, in the client level; never a spectator.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public final ClientLevel clientLevel;

    public AbstractClientPlayer(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, BlockPos.ZERO, 0.0F, gameProfile);
        this.clientLevel = clientLevel;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }
}
