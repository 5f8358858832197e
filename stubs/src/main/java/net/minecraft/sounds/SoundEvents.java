// Stand-in for the Cooling Boots mod.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent LAVA_EXTINGUISH = new SoundEvent(Identifier.withDefaultNamespace("block.lava.extinguish"));
    public static final SoundEvent GLASS_PLACE = new SoundEvent(Identifier.withDefaultNamespace("block.glass.place"));

    private SoundEvents() {}
}
