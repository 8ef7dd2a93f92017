// Stand-in for Minecraft's net.minecraft.network.PacketListener (not the game): what handles one side's packets.
package net.minecraft.network;

public interface PacketListener {
}
