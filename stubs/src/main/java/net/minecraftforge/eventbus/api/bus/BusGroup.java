// Stand-in for the Cooling Boots mod: here each event has its own static BUS.
package net.minecraftforge.eventbus.api.bus;

public final class BusGroup {
}
