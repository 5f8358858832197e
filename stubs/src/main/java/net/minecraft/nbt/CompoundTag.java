// Stand-in for the Cooling Boots mod: strings and doubles only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDoubleOr(String key, double fallback) {
        return values.get(key) instanceof Double value ? value : fallback;
    }

    public void remove(String key) {
        values.remove(key);
    }

    /**
     * With no nested tags here, keys are simply overwritten; the game merges nested compounds into
     * each other.
     */
    public CompoundTag merge(CompoundTag other) {
        values.putAll(other.values);
        return this;
    }

    public CompoundTag copy() {
        return new CompoundTag().merge(this);
    }
}
