// Stand-in for the Cooling Boots mod.
package net.minecraft.world.inventory;

public class InventoryMenu {
    /** The stand-in's client reads the server's stacks themselves, so there is nothing to send. */
    public void sendAllDataToRemote() {
    }
}
