package com.example.coolingboots.command;

import net.minecraft.commands.CommandSourceStack;

/** Operator checks for the mod's commands, in one place since the host's permission API varies between versions. */
final class CommandPerms {
    private CommandPerms() {}

    static boolean hasLevel(CommandSourceStack src, int level) {
        try {
            // Throwable is caught so that errors, not only exceptions, also end in a refusal.
            return src.hasPermission(level);
        } catch (Throwable ignored) {
            // A source whose permissions can't be read is refused.
            return false;
        }
    }
}
