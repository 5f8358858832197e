// Stand-in for the Cooling Boots mod.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final boolean solid;
    private final Fluid fluid;

    public BlockState(Block block, boolean solid, Fluid fluid) {
        this.block = block;
        this.solid = solid;
        this.fluid = fluid;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    /** Whether an entity can stand on it. */
    public boolean isSolid() {
        return solid;
    }

    /**
     * Always the fluid's default state, so flowing fluid levels are not modelled.
     */
    public FluidState getFluidState() {
        return fluid.defaultFluidState();
    }
}
