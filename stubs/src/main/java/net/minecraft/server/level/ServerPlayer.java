// Stand-in for the Cooling Boots mod.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl();
    /** Operator level, 0 for a player who is no operator. */
    public int permissionLevel;
    /** What the player was told, a line each, for the host to show. */
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        messages.add((overlay ? "action bar: " : "chat: ") + message.getString());
    }

    /** The stand-in has one level and no relative teleports, so the level and the flags are not used. */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<?> relatives, float yRot, float xRot, boolean setCamera) {
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    public boolean mayInteract(ServerLevel level, BlockPos pos) {
        return !server.isUnderSpawnProtection(level, pos, this);
    }

    /** The stand-in's client reads these abilities themselves, so there is nothing to send. */
    public void onUpdateAbilities() {
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }
}
