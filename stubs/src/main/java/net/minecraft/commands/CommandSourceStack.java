// Stand-in for the Cooling Boots mod.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Every source here is a player, so getEntity never gives null, unlike the game's console sources.
 */
public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public MinecraftServer getServer() {
        return player.getServer();
    }

    public Entity getEntity() {
        return player;
    }

    public boolean hasPermission(int level) {
        return player.permissionLevel >= level;
    }

    /** The stand-in has no other operators to broadcast to. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        player.sendSystemMessage(message.get(), false);
    }

    public void sendFailure(Component message) {
        player.sendSystemMessage(message, false);
    }
}
