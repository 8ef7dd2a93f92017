// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext (not the library): the source and parsed arguments of one run.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() { return source; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // Any primitive class passes unchecked; Brigadier instead checks the value against that
        // primitive's wrapper class.
        if (clazz.isPrimitive() || clazz.isInstance(value)) return (V) value;
        throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
    }
}
