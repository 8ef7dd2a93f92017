// Stand-in for Minecraft's net.minecraft.core.RegistrySetBuilder (not the game): datapack registries with the bootstraps that fill them; lookups hand out holders by key, bound when the entry is registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {
    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    // Host-facing (the game builds a lookup provider): runs the bootstraps in order and returns
    // each registry's entries in registration order. A key looked up in one of these registries
    // but never registered fails, as in the game. Keys of other registries (biomes) are the
    // game's own and stay unbound: the stand-in has no biome data.
    public Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> buildEntries() {
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Object>> result = new LinkedHashMap<>();
        for (RegistryStub<?> stub : entries) {
            result.put(stub.key(), new LinkedHashMap<>());
        }
        Map<ResourceKey<?>, Holder.Reference<?>> holders = new LinkedHashMap<>();
        for (RegistryStub<?> stub : entries) {
            runBootstrap(stub, result.get(stub.key()), holders);
        }
        for (Holder.Reference<?> holder : holders.values()) {
            boolean ours = result.keySet().stream().anyMatch(k -> holder.key().isFor(k));
            if (ours && !holder.isBound()) {
                throw new IllegalStateException("Unbound values in registry " + holder.key().registry() + ": " + holder.key().location());
            }
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void runBootstrap(RegistryStub<T> stub, Map<ResourceKey<?>, Object> values,
            Map<ResourceKey<?>, Holder.Reference<?>> holders) {
        stub.bootstrap().run(new BootstrapContext<T>() {
            @Override
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                if (values.containsKey(key)) {
                    throw new IllegalStateException("Duplicate registration for " + key);
                }
                values.put(key, value);
                Holder.Reference<T> holder = (Holder.Reference<T>) holders.computeIfAbsent(key, k -> new Holder.Reference<>(key, null));
                holder.bindValue(value);
                return holder;
            }

            @Override
            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return new HolderGetter<S>() {
                    @Override
                    public Optional<Holder.Reference<S>> get(ResourceKey<S> key) {
                        return Optional.of((Holder.Reference<S>) holders.computeIfAbsent(key, k -> new Holder.Reference<>(key, null)));
                    }

                    @Override
                    public Optional<HolderSet.Named<S>> get(TagKey<S> tag) {
                        return Optional.of(new HolderSet.Named<>(tag));
                    }
                };
            }
        });
    }
}
