// Stand-in for the Cooling Boots mod.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/**
 * Only these nine blocks exist here, each built directly instead of being registered, so none sits
 * in any registry.
 */
public final class Blocks {
    public static final Block AIR = block("air", false, Fluids.EMPTY);
    public static final Block STONE = block("stone", true, Fluids.EMPTY);
    public static final Block LAVA = block("lava", false, Fluids.LAVA);
    public static final Block WATER = block("water", false, Fluids.WATER);
    /** A water plant: its block holds water, as a waterlogged block does. */
    public static final Block SEAGRASS = block("seagrass", false, Fluids.WATER);
    public static final Block FIRE = block("fire", false, Fluids.EMPTY);
    public static final Block SOUL_FIRE = block("soul_fire", false, Fluids.EMPTY);
    public static final Block OBSIDIAN = block("obsidian", true, Fluids.EMPTY);
    public static final Block BLUE_ICE = block("blue_ice", true, Fluids.EMPTY);

    private Blocks() {}

    private static Block block(String name, boolean solid, Fluid fluid) {
        return new Block(Identifier.withDefaultNamespace(name), solid, fluid);
    }
}
