// Stand-in for the Cooling Boots mod: each registry a plain map.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    public static final Map<Identifier, Item> ITEMS = new HashMap<>();
    public static final Map<Identifier, SoundEvent> SOUND_EVENTS = new HashMap<>();

    private ForgeRegistries() {}
}
