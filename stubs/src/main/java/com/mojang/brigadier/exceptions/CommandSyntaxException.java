// Stand-in for the Cooling Boots mod.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /** The message points at {@code cursor}, where the input stopped fitting. */
    public CommandSyntaxException(String message, String input, int cursor) {
        // Brigadier shows only the last ten characters before the cursor; this shows all of them.
        super(message + " at position " + cursor + ": " + input.substring(0, cursor) + "<--[HERE]");
    }
}
