// Stand-in for the Cooling Boots mod.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandNode;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;

public class Commands {
    /**
     * No vanilla commands are registered here, so the dispatcher holds only what
     * RegisterCommandsEvent handlers add.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public static CommandNode<CommandSourceStack> literal(String name) {
        return CommandNode.literal(name);
    }

    public static <T> CommandNode<CommandSourceStack> argument(String name, ArgumentType<T> type) {
        return CommandNode.argument(name, type);
    }

    /** Runs a typed command; input that does not fit is told to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
