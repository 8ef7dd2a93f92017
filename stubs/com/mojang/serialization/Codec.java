// Stand-in for DataFixerUpper's com.mojang.serialization.Codec (not the library): names how a value is
// (de)serialized; the stand-in only keeps unit codecs, which always give their one value.
package com.mojang.serialization;

import java.util.function.Supplier;

public interface Codec<A> {
    static <A> Codec<A> unit(Supplier<A> defaultValue) {
        return new Codec<>() {
            @Override
            public String toString() {
                return "UnitCodec[" + defaultValue.get() + "]";
            }
        };
    }
}
