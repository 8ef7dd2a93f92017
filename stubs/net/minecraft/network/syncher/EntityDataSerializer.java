// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer (not the game): a synched value's type.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
