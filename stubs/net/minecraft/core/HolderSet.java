// Stand-in for Minecraft's net.minecraft.core.HolderSet (not the game): a list of holders, direct or named by a tag.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default int size() { return contents().size(); }
    default Holder<T> get(int i) { return contents().get(i); }

    @Override
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    @SafeVarargs
    static <T> Direct<T> direct(Holder<T>... holders) {
        return new Direct<>(List.of(holders));
    }

    class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public List<Holder<T>> contents() { return contents; }

        @Override
        public String toString() { return "DirectSet" + contents; }
    }

    /** The holders of a tag; the stand-in binds them only if the host does. */
    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents = new ArrayList<>();

        public Named(TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() { return key; }

        @Override
        public List<Holder<T>> contents() { return contents; }

        @Override
        public String toString() { return "NamedSet(" + key + ")" + contents; }
    }
}
