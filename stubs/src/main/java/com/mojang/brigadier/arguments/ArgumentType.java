// Stand-in for the Cooling Boots mod.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** Throws IllegalArgumentException, with what was expected, for a word it can't read. */
    T parse(String word);
}
