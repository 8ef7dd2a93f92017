package org.lanlalio.bendingworld.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * The mod's one place for sending its payloads: client to server, or server to one player's client.
 * Both hand on to NeoForge's PacketDistributor.
 */
public class PacketDistributor {

    /**
     * This class has the same simple name as NeoForge's PacketDistributor, so the calls spell out
     * the full package name. Importing that class here would clash with this one.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        net.neoforged.neoforge.network.PacketDistributor.sendToPlayer(player, payload);
    }
}
