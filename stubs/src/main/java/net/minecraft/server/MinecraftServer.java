// Stand-in for the Cooling Boots mod.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Path worldPath;
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    /** Blocks around 0 0 within this distance may be changed by operators only; 0, none, as in single player. */
    public int spawnProtection;

    public MinecraftServer(Path worldPath) {
        this.worldPath = worldPath;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldPath.resolve(resource.id());
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    public boolean isUnderSpawnProtection(ServerLevel level, BlockPos pos, ServerPlayer player) {
        if (spawnProtection <= 0 || player.permissionLevel > 0) return false;
        // Measured from 0 0 here; the game measures from the world's spawn point.
        return Math.max(Math.abs(pos.getX()), Math.abs(pos.getZ())) <= spawnProtection;
    }

    /** One game tick: the world's time, then each player, then the server's tick event. */
    public void tick() {
        overworld.tickTime();
        for (ServerPlayer player : playerList.getPlayers()) player.tick();
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(this));
    }
}
