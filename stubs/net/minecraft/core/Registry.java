// Stand-in for Minecraft's net.minecraft.core.Registry (not the game): a plain map from names to objects.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    ResourceLocation getKey(T value);

    T get(ResourceLocation name);

    T get(ResourceKey<T> key);

    @SuppressWarnings("unchecked")
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), name), value);
        return value;
    }
}
