// Stand-in for the Cooling Boots mod.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    DARK_AQUA
}
