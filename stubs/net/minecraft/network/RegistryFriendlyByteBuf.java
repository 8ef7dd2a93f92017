// Stand-in for Minecraft's net.minecraft.network.RegistryFriendlyByteBuf (not the game): the buffer payloads
// are written to (the stand-in needs no registry access with it).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /** Host-facing: the game also passes its RegistryAccess. */
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
