// Stand-in for the Cooling Boots mod.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class CommandDispatcher<S> {
    private final CommandNode<S> root = CommandNode.literal("");

    public void register(CommandNode<S> command) {
        root.then(command);
    }

    /** Walks the tree word by word; literals are matched before arguments. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        int cursor = 0;
        for (String word : input.split(" ", -1)) {
            node = child(node, word, arguments, input, cursor);
            cursor += word.length() + 1;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", input, input.length());
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private static <S> CommandNode<S> child(CommandNode<S> node, String word, Map<String, Object> arguments,
                                            String input, int cursor) throws CommandSyntaxException {
        for (CommandNode<S> child : node.children) {
            if (child.type == null && child.name.equals(word)) return child;
        }
        // Only the first argument child is tried, and a failed parse ends the command here, where
        // Brigadier would go on to the other children.
        for (CommandNode<S> child : node.children) {
            if (child.type == null) continue;
            try {
                arguments.put(child.name, child.type.parse(word));
            } catch (IllegalArgumentException e) {
                throw new CommandSyntaxException(e.getMessage(), input, cursor);
            }
            return child;
        }
        throw new CommandSyntaxException("Unknown or incomplete command", input, cursor);
    }
}
