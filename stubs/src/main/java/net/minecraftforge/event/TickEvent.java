// Stand-in for the Cooling Boots mod.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * Each event here carries only its player or server, with no logical side.
 */
public final class TickEvent {
    private TickEvent() {}

    public static final class PlayerTickEvent {
        private PlayerTickEvent() {}

        /** Before the player moves. */
        public record Pre(Player player) {
            public static final EventBus<Pre> BUS = new EventBus<>();
        }

        /** After the player moved. */
        public record Post(Player player) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    public static final class ServerTickEvent {
        private ServerTickEvent() {}

        public record Post(MinecraftServer server) {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }

    public static final class ClientTickEvent {
        private ClientTickEvent() {}

        public record Post() {
            public static final EventBus<Post> BUS = new EventBus<>();
        }
    }
}
