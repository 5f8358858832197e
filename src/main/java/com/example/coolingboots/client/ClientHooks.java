/*
 * Installs the client listeners for key mapping registration, per-tick input handling and item
 * tooltips, guarded by a static flag so repeated init calls add no duplicate listeners.
 */
package com.example.coolingboots.client;

import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** Client-side hooks registered on the Forge event buses. */
public final class ClientHooks {
    private static boolean initialized = false;
    private ClientHooks() {}

    public static void init() {
        if (initialized) return;
        initialized = true;

        RegisterKeyMappingsEvent.BUS.addListener(ClientKeybinds::onRegisterKeyMappings);
        TickEvent.ClientTickEvent.Post.BUS.addListener(ClientInput::onClientTick);
        ItemTooltipEvent.BUS.addListener(ClientTooltipEvents::onTooltip);
    }
}
