// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (not the library): a tree of literal and
// argument nodes; execute() walks a line word by word and runs the reached node's command.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Returns the merged child from the root, whereas Brigadier returns the freshly built node
        // even when the name was already taken.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.trim();
        if (line.isEmpty()) throw new CommandSyntaxException("Unknown or incomplete command");
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Words are split on spaces, so one argument never spans several words, unlike Brigadier's
        // string arguments.
        for (String word : line.split(" +")) {
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.canUse(source) && child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(word)) {
                    next = child;
                    break;
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null) break;
                if (!child.canUse(source) || !(child instanceof ArgumentCommandNode<S, ?> argument)) continue;
                StringReader reader = new StringReader(word);
                try {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead()) throw new CommandSyntaxException("Invalid argument '" + word + "'");
                    arguments.put(argument.getName(), value);
                    next = child;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
            if (next == null) {
                throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command: " + line);
            }
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
