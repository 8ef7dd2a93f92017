// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (not the library): a line that cannot run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        // The stack trace is never filled in here, unlike Brigadier, which fills it by default.
        super(message, null, false, false);
    }
}
