// Stand-in for the Cooling Boots mod.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final Map<Identifier, T> registry;
    private final String modId;
    private final List<Runnable> creators = new ArrayList<>();

    private DeferredRegister(Map<Identifier, T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(Map<Identifier, T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    /** The id an entry of this mod gets; the game wraps it in a registry key. */
    public Identifier key(String name) {
        return Identifier.fromNamespaceAndPath(modId, name);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        // A repeated name is not rejected here, unlike Forge, which throws.
        RegistryObject<I> object = new RegistryObject<>(key(name));
        creators.add(() -> {
            I value = supplier.get();
            registry.put(object.getId(), value);
            object.value = value;
        });
        return object;
    }

    /** Creates every entry and puts it in the registry, as the game does when the mod's buses fire their registry event. */
    public void register(BusGroup bus) {
        creators.forEach(Runnable::run);
    }
}
