// Stand-in for the Cooling Boots mod.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE
    }
}
