// Stand-in for the Cooling Boots mod.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
