// Stand-in for the Cooling Boots mod.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Holds only the dispatcher, with no build context or selection.
 */
public record RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
    public static final EventBus<RegisterCommandsEvent> BUS = new EventBus<>();

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }
}
