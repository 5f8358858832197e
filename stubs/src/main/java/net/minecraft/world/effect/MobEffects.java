// Stand-in for the Cooling Boots mod: kinds are plain ids.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Identifier FIRE_RESISTANCE = Identifier.withDefaultNamespace("fire_resistance");

    private MobEffects() {}
}
