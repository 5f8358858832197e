// Stand-in for the Cooling Boots mod.
package net.minecraftforge.network;

public enum PacketDistributor {
    SERVER;

    public PacketDistributor noArg() {
        return this;
    }
}
