// Stand-in for the Cooling Boots mod.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class BuildCreativeModeTabContentsEvent {
    public static final EventBus<BuildCreativeModeTabContentsEvent> BUS = new EventBus<>();

    private final Identifier tabKey;
    /** What the listeners put in the tab, in order. */
    public final List<Item> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(Identifier tabKey) {
        this.tabKey = tabKey;
    }

    public Identifier getTabKey() {
        return tabKey;
    }

    /**
     * Appends each item, repeats included, and records no tab visibility.
     */
    public void accept(ItemLike item) {
        entries.add(item.asItem());
    }
}
