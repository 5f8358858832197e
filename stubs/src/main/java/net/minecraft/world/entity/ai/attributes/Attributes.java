// Stand-in for the Cooling Boots mod: kinds are plain ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public final class Attributes {
    public static final Identifier MOVEMENT_SPEED = Identifier.withDefaultNamespace("movement_speed");

    private Attributes() {}
}
