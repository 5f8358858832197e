package com.example.coolingboots.event;

import com.example.coolingboots.item.ModItems;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/** Mod-bus listeners. */
public final class ModBusEvents {
    private ModBusEvents() {}

    public static void buildCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // The boots appear only in the Combat tab.
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            // The cast picks the ItemLike overload of accept.
            event.accept((ItemLike) ModItems.COOLING_BOOTS.get());
        }
    }
}
