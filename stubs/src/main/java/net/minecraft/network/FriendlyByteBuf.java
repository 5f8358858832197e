// Stand-in for the Cooling Boots mod.
package net.minecraft.network;

public class FriendlyByteBuf {
}
