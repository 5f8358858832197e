/*
 * Registers the /coolingboots permanent command tree: "status" reports whether permanent mode is
 * allowed server-wide, and "allowed <value>" changes that rule through ServerRules. Each
 * subcommand checks for permission level 2 inside its own executes body instead of a requires
 * clause, so the nodes stay visible to every source and a refusal returns 0 after a message.
 * Turning the rule off also switches any online player's worn boots from PERMANENT to MELT.
 */
package com.example.coolingboots.command;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;

public final class ModCommands {

    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
            Commands.literal("coolingboots")
                .then(
                    Commands.literal("permanent")
                        // Show current server permanent_allowed setting (does NOT show personal selection)
                        .then(
                            Commands.literal("status")
                                .executes(ctx -> {
                                    CommandSourceStack src = ctx.getSource();
                                    // Returning 0 marks the command as unsuccessful for Brigadier
                                    // and for anything chaining on its result.
                                    if (!CommandPerms.hasLevel(src, 2)) { noPerm(src); return 0; }
                                    MinecraftServer server = src.getServer();
                                    boolean allowed = ServerRules.isPermanentAllowed(server);
                                    // The false flag sends the reply to the sender only, without
                                    // broadcasting to other operators.
                                    src.sendSuccess(() -> Component.translatable(allowed
                                            ? "message.coolingboots.permanent_enabled"
                                            : "message.coolingboots.permanent_disabled"), false);
                                    return 1;
                                })
                        )
                        // Enable/disable permanent mode globally. Disabling immediately forces all online players off PERMANENT.
                        .then(
                            Commands.literal("allowed")
                                .then(
                                    Commands.argument("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            CommandSourceStack src = ctx.getSource();
                                            if (!CommandPerms.hasLevel(src, 2)) { noPerm(src); return 0; }

                                            boolean value = BoolArgumentType.getBool(ctx, "value");
                                            MinecraftServer server = src.getServer();
                                            ServerRules.setPermanentAllowed(server, value);

                                            // The true flag also broadcasts the change to other
                                            // operators and the server log.
                                            src.sendSuccess(() -> Component.translatable("message.coolingboots.permanent_set",
                                                    String.valueOf(value)), true);

                                            // Only players online at this moment are converted;
                                            // boots belonging to offline players are not touched
                                            // here.
                                            if (!value) {
                                                forceAllPlayersOffPermanent(server);
                                            }
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }

    /**
     * Tries two channels, the command failure output and a plain system message to the executing
     * player, each in its own try so one throwing does not skip the other.
     */
    private static void noPerm(CommandSourceStack src) {
        try {
            src.sendFailure(Component.literal("Requires operator permission level 2."));
        } catch (Throwable ignored) {
        }
        try {
            if (src.getEntity() instanceof ServerPlayer sp) {
                sp.sendSystemMessage(Component.literal("Requires operator permission level 2."), false);
            }
        } catch (Throwable ignored) {
        }
    }

    private static void forceAllPlayersOffPermanent(MinecraftServer server) {
        if (server == null) return;

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Only the feet slot is inspected, so boots carried elsewhere in the inventory keep
            // their mode.
            ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
            if (boots.isEmpty() || boots.getItem() != ModItems.COOLING_BOOTS.get()) continue;

            if (CoolingMode.get(boots) == CoolingMode.PERMANENT) {
                // Force the boots back to MELT mode.
                CoolingMode.set(boots, CoolingMode.MELT);
                // The true flag shows the notice on the action bar rather than in chat.
                player.sendSystemMessage(Component.translatable("message.coolingboots.permanent_forced_off"), true);

                try {
                    // Resends the player's inventory menu so the client sees the changed boots
                    // data; a failure here is ignored.
                    player.inventoryMenu.sendAllDataToRemote();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
