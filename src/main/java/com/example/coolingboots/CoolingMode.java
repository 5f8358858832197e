package com.example.coolingboots;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** What the boots do with the fluids they convert; kept on the boots' own stack. */
public enum CoolingMode {
    /** Nothing is converted. */
    OFF("off"),
    /** Converted blocks turn back into their fluid after a delay. */
    MELT("melt"),
    /** Converted blocks stay. */
    PERMANENT("permanent");

    /** Tag in the stack's custom data that holds the mode's key. */
    private static final String TAG = "coolingboots_mode";

    /** Saved on the stack and used in translation keys, e.g. "mode.coolingboots.melt". */
    public final String key;

    /**
     * Declaration order is the order the mode key cycles through, since ModNetworking steps by
     * ordinal: reordering the constants changes the cycle.
     */
    CoolingMode(String key) {
        this.key = key;
    }

    /** Returns the mode stored on the stack, or MELT when none (or an unknown one) is stored. */
    public static CoolingMode get(ItemStack stack) {
        // A stack without custom data, without the tag, or with an unknown key matches no mode and
        // falls through to MELT.
        String stored = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getStringOr(TAG, "");
        for (CoolingMode mode : values()) {
            if (mode.key.equals(stored)) return mode;
        }
        return MELT;
    }

    public static void set(ItemStack stack, CoolingMode mode) {
        // Only this tag is written, so other custom data on the stack stays; the stack passed in
        // is the one changed.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putString(TAG, mode.key));
    }
}
