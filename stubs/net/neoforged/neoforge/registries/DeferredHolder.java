// Stand-in for NeoForge's net.neoforged.neoforge.registries.DeferredHolder (not NeoForge): a registry entry
// by name, bound when its DeferredRegister registers it; get() before that throws.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only a Supplier; NeoForge's is also a Holder.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + key);
        return value;
    }

    public ResourceLocation getId() {
        return key.location();
    }

    void bind(T value) {
        // Set only by DeferredRegister; NeoForge's holder finds its registry value by key.
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeferredHolder<?, ?> other && other.key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
