// Stand-in for the Cooling Boots mod.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.resources.Identifier;

public final class RegistryObject<T> {
    private final Identifier id;
    T value;

    RegistryObject(Identifier id) {
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    /** The entry; fails before its register has been registered on the bus group. */
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry object not present: " + id);
    }
}
