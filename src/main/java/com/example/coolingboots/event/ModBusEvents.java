/*
 * Adds the cooling boots item to the vanilla Combat creative tab when that tab's contents are
 * built; every other tab is left unchanged.
 */
package com.example.coolingboots.event;

import com.example.coolingboots.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/** Mod-bus listeners. */
public final class ModBusEvents {
    private ModBusEvents() {}

    public static void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModItems.COOLING_BOOTS.get());
        }
    }
}
