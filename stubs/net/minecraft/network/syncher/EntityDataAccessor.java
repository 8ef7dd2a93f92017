// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (not the game): a data slot's id and type.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
