package com.example.coolingboots.client;

import com.example.coolingboots.net.ModNetworking;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.PacketDistributor;

/** Turns presses of the mode key into requests to the server, which owns the boots' mode. */
public final class ClientInput {
    private ClientInput() {}

    public static void onClientTick(TickEvent.ClientTickEvent.Post e) {
        // Null until the key is registered, or for good when no key category could be found.
        if (ClientKeybinds.TOGGLE_MODE == null) return;
        // One request per click, so two presses within a tick move the mode twice.
        while (ClientKeybinds.TOGGLE_MODE.consumeClick()) {
            // The message carries no mode: the server reads the worn boots itself and picks the
            // next one.
            ModNetworking.CHANNEL.send(new ModNetworking.ToggleModeMessage(), PacketDistributor.SERVER.noArg());
        }
    }
}
