// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (not the game): the client's own player object (with its own data attachments, apart from the server's player).
package net.minecraft.client.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    // Host-facing: the real one also takes the connection, stats and recipe book. The profile is
    // the stand-in's one player, the same name and id as the host's server player.
    public LocalPlayer(ClientLevel level) {
        super(level, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes()), "Dev"));
    }
}
