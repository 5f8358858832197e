// Stand-in for the Cooling Boots mod.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;

public final class ChannelBuilder {
    private ChannelBuilder() {}

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder();
    }

    /** Both ends of the stand-in's one connection run the same build of the mod, so versions always match. */
    public ChannelBuilder networkProtocolVersion(int version) {
        return this;
    }

    public SimpleChannel simpleChannel() {
        return new SimpleChannel();
    }
}
