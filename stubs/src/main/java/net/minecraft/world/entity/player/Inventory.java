// Stand-in for the Cooling Boots mod.
package net.minecraft.world.entity.player;

public class Inventory {
}
