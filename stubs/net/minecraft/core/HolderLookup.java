// Stand-in for Minecraft's net.minecraft.core.HolderLookup (not the game): a holder getter; Provider is the registry access passed to NBT code.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
    /** The registry access handed to serializeNBT/deserializeNBT; the stand-in needs nothing from it. */
    interface Provider {
    }
}
