// Stand-in for the Cooling Boots mod.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** Set by whoever loads the mod, before it is constructed. */
    public static Dist dist;

    private FMLEnvironment() {}
}
