// Stand-in for the Cooling Boots mod.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.SimpleChannel;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** In single player the joining player is the one the client's connection speaks for. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        SimpleChannel.connectedPlayer = player;
    }
}
