// Stand-in for NeoForge's net.neoforged.neoforge.network.handling.IPayloadContext (not NeoForge): where a
// payload arrived: its direction and the receiving side's player.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** The server player that sent a server-bound payload, or the client's own player for a client-bound one. */
    Player player();

    PacketFlow flow();
}
