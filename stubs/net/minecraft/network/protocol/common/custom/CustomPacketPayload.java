// Stand-in for Minecraft's net.minecraft.network.protocol.common.custom.CustomPacketPayload (not the game):
// a mod's packet, named by its Type.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
