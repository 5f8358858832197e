// Stand-in for the Cooling Boots mod: kinds are plain ids.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier CLOUD = Identifier.withDefaultNamespace("cloud");
    public static final Identifier SNOWFLAKE = Identifier.withDefaultNamespace("snowflake");

    private ParticleTypes() {}
}
