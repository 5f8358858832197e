/*
 * Registers the mod's one sound event, icecrack, through a deferred register that has to be added
 * to the mod event bus before registration runs. createVariableRangeEvent makes the distance at
 * which the sound is heard grow with its volume instead of staying fixed.
 */
package com.example.coolingboots.registry;

import com.example.coolingboots.CoolingBootsForge;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The mod's sounds; each needs its entry in assets/coolingboots/sounds.json. */
public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, CoolingBootsForge.MODID);

    /** Played where the boots convert a fluid. */
    public static final RegistryObject<SoundEvent> ICECRACK = SOUND_EVENTS.register("icecrack",
            () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(CoolingBootsForge.MODID, "icecrack")));

    private ModSounds() {}
}
