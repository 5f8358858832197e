/*
 * Registers one client-to-server channel and handles its single empty message by moving the
 * sender's worn Cooling Boots to the next mode. The client only signals a key press. The server
 * reads the current mode from the boots' stack, steps through CoolingMode's declared order, asks
 * ServerRules whether PERMANENT may be picked, writes the new mode back onto the stack and reports
 * it on the player's action bar. init has to run before anything sends on CHANNEL, since the field
 * is null until then.
 */
package com.example.coolingboots.net;

import com.example.coolingboots.CoolingBootsForge;
import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/** The mod's network channel and its one message: the client asking for the next mode. */
public final class ModNetworking {
    private static final int PROTOCOL_VERSION = 1;

    /**
     * Assigned in init rather than when the class loads, so it stays null until init runs;
     * ClientInput sends its requests through it.
     */
    public static SimpleChannel CHANNEL;

    /** Sent by the client for each press of the mode key; it carries nothing. */
    public record ToggleModeMessage() {}

    private ModNetworking() {}

    public static void init() {
        CHANNEL = ChannelBuilder.named(Identifier.fromNamespaceAndPath(CoolingBootsForge.MODID, "main"))
                .networkProtocolVersion(PROTOCOL_VERSION)
                .simpleChannel();
        // The message has no fields, so the encoder writes nothing and the decoder builds a fresh
        // empty record; consumerMainThread runs the handler on the server's main thread, where the
        // player's stack is changed.
        CHANNEL.messageBuilder(ToggleModeMessage.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder((msg, buf) -> {})
                .decoder(buf -> new ToggleModeMessage())
                .consumerMainThread(ModNetworking::onToggleMode)
                .add();
    }

    /** Moves the sender's worn boots to the next mode, skipping PERMANENT while the server forbids it. */
    private static void onToggleMode(ToggleModeMessage msg, CustomPayloadEvent.Context ctx) {
        ServerPlayer player = ctx.getSender();
        // With no sending player there are no boots to change, so the request is dropped.
        if (player == null) return;
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        // Only the mod's boots in the feet slot are changed; any other item there, or an empty
        // slot, makes the press do nothing.
        if (boots.isEmpty() || boots.getItem() != ModItems.COOLING_BOOTS.get()) return;

        // Read once, before the loop; ServerRules caches the rule per server, so only the first
        // call reads the file.
        boolean permanentAllowed = ServerRules.isPermanentAllowed(player.level().getServer());
        CoolingMode[] modes = CoolingMode.values();
        CoolingMode next = CoolingMode.get(boots);
        // Steps at least once and wraps by modulo: from MELT (ordinal 1 of 3) the next is (1+1)%3
        // = 2, PERMANENT; if that is forbidden the loop steps again to (2+1)%3 = 0, OFF, and ends
        // there because only PERMANENT is ever skipped.
        do {
            next = modes[(next.ordinal() + 1) % modes.length];
        } while (next == CoolingMode.PERMANENT && !permanentAllowed);

        // Writes to the worn stack itself, so the new mode travels with the boots; the true passed
        // below puts the message on the action bar instead of in chat.
        CoolingMode.set(boots, next);
        player.sendSystemMessage(Component.translatable("message.coolingboots.mode_changed",
                Component.translatable("mode.coolingboots." + next.key)), true);
    }
}
