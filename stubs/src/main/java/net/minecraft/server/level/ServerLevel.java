// Stand-in for the Cooling Boots mod.
package net.minecraft.server.level;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public void tickTime() {
        gameTime++;
    }

    /**
     * Returns count, not the number of players the game sent it to.
     */
    public int sendParticles(Identifier type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        events.add(String.format("particles %s x%d at %.2f %.2f %.2f", type, count, x, y, z));
        return count;
    }
}
