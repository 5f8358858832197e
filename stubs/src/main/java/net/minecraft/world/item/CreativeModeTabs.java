// Stand-in for the Cooling Boots mod.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Only three tabs, as plain identifiers; Minecraft keys its many tabs with ResourceKey.
 */
public final class CreativeModeTabs {
    public static final Identifier BUILDING_BLOCKS = Identifier.withDefaultNamespace("building_blocks");
    public static final Identifier COMBAT = Identifier.withDefaultNamespace("combat");
    public static final Identifier TOOLS_AND_UTILITIES = Identifier.withDefaultNamespace("tools_and_utilities");
    public static final List<Identifier> ALL = List.of(BUILDING_BLOCKS, COMBAT, TOOLS_AND_UTILITIES);

    private CreativeModeTabs() {}
}
