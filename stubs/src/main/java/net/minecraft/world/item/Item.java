// Stand-in for the Cooling Boots mod.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final Identifier id;

    public Item(Properties properties) {
        this.id = properties.id;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return "item." + id.namespace() + "." + id.path();
    }

    @Override
    public String toString() {
        return id.toString();
    }

    /** The stand-in checks neither where an item is worn nor how many stack, so only the id is kept. */
    public static class Properties {
        private Identifier id;

        public Properties equippable(EquipmentSlot slot) {
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return this;
        }

        public Properties setId(Identifier id) {
            this.id = id;
            return this;
        }
    }
}
