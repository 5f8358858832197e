package com.example.coolingboots.item;

import com.example.coolingboots.CoolingBootsForge;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's items. */
public final class ModItems {
    /**
     * Items exist only once this register has run on the mod bus; COOLING_BOOTS.get() fails before
     * that. The id given to setId must match the name passed to register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, CoolingBootsForge.MODID);

    /** Worn in the feet slot; one to a stack, since the mode is kept on the stack. */
    public static final RegistryObject<Item> COOLING_BOOTS = ITEMS.register("cooling_boots",
            () -> new Item(new Item.Properties()
                    .equippable(EquipmentSlot.FEET)
                    .stacksTo(1)
                    .setId(ITEMS.key("cooling_boots"))));

    private ModItems() {}
}
