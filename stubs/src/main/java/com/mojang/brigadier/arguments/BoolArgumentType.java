// Stand-in for the Cooling Boots mod.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    private BoolArgumentType() {}

    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String word) {
        // Reads a word already split off, where Brigadier's parse reads from a StringReader.
        if (word.equals("true")) return true;
        if (word.equals("false")) return false;
        throw new IllegalArgumentException("Expected true or false but found '" + word + "'");
    }
}
