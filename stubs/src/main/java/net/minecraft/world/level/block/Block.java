// Stand-in for the Cooling Boots mod.
package net.minecraft.world.level.block;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

/**
 * Each block has exactly one state here, where Minecraft blocks can have many.
 */
public class Block {
    private final Identifier id;
    private final BlockState defaultState;

    public Block(Identifier id, boolean solid, Fluid fluid) {
        this.id = id;
        this.defaultState = new BlockState(this, solid, fluid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
