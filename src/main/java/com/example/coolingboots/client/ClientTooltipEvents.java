/*
 * Adds two aqua tooltip lines to cooling boots stacks only: the current mode stored on the stack,
 * shown as a translated mode name, and a hint naming the key currently bound to toggle mode.
 */
package com.example.coolingboots.client;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ClientTooltipEvents {
    private ClientTooltipEvents() {}

    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.isEmpty() || stack.getItem() != ModItems.COOLING_BOOTS.get()) return;

        CoolingMode mode = CoolingMode.get(stack);

        event.getToolTip().add(Component.translatable("tooltip.coolingboots.mode", Component.translatable("mode.coolingboots."+mode.key))
                .withStyle(ChatFormatting.AQUA));

        // Falls back to "V" when the key mapping was never registered.
        String keyName = ClientKeybinds.getToggleKeyText();
        event.getToolTip().add(Component.translatable("tooltip.coolingboots.switch", keyName)
                .withStyle(ChatFormatting.DARK_AQUA));
    }
}
