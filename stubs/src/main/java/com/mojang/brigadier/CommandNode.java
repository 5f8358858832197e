// Stand-in for the Cooling Boots mod.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Builder and node in one class here, unlike Brigadier, which builds nodes through
 * ArgumentBuilder.
 */
public final class CommandNode<S> {
    final String name;
    /** Null for a literal, which matches its own name. */
    final ArgumentType<?> type;
    final List<CommandNode<S>> children = new ArrayList<>();
    Command<S> command;

    private CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> CommandNode<S> literal(String name) {
        return new CommandNode<>(name, null);
    }

    public static <S> CommandNode<S> argument(String name, ArgumentType<?> type) {
        return new CommandNode<>(name, type);
    }

    public CommandNode<S> then(CommandNode<S> child) {
        children.add(child);
        return this;
    }

    public CommandNode<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }
}
