// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack (not the game): who runs a command
// (a player and a permission level); feedback goes to the chat log.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Log;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    /** Host-facing: a source for the given player (null for the console) with its permission level. */
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // Ignores allowLogging, which in Minecraft also informs operators.
        Log.event("chat", message.get().getString());
    }

    public void sendFailure(Component message) {
        Log.event("chat", message.getString());
    }
}
