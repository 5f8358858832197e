/*
 * Mod entry point, constructed by the mod loader, that wires everything together. It registers the
 * item and sound deferred registers on the mod bus group and attaches listeners for creative tab
 * contents, command registration, player ticks, living jumps and server ticks. It then sets up
 * networking and, on a client only, installs the client hooks. ModEvents and MeltManager are each
 * created once here, so any state they hold is shared by all the events bound to them.
 */
package com.example.coolingboots;

import com.example.coolingboots.client.ClientHooks;
import com.example.coolingboots.command.ModCommands;
import com.example.coolingboots.event.ModBusEvents;
import com.example.coolingboots.event.ModEvents;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.melt.MeltManager;
import com.example.coolingboots.net.ModNetworking;
import com.example.coolingboots.registry.ModSounds;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(CoolingBootsForge.MODID)
public final class CoolingBootsForge {
    public static final String MODID = "coolingboots";
    public static final String BUILD_ID = "forge26.1.1";

    public CoolingBootsForge(FMLJavaModLoadingContext context) {
        BusGroup bus = context.getModBusGroup();

        // Register content
        ModItems.ITEMS.register(bus);
        ModSounds.SOUND_EVENTS.register(bus);

        // Register mod-bus events
        BuildCreativeModeTabContentsEvent.BUS.addListener(ModBusEvents::buildCreativeTab);

        // Register game bus listeners
        RegisterCommandsEvent.BUS.addListener(new ModCommands()::onRegisterCommands);

        // One ModEvents instance backs all three listeners below, so the pre tick, post tick and
        // jump handlers see the same instance fields.
        ModEvents modEvents = new ModEvents();
        TickEvent.PlayerTickEvent.Pre.BUS.addListener(modEvents::onPlayerTickPre);
        TickEvent.PlayerTickEvent.Post.BUS.addListener(modEvents::onPlayerTickPost);
        LivingEvent.LivingJumpEvent.BUS.addListener(modEvents::onLivingJump);

        MeltManager meltManager = new MeltManager();
        TickEvent.ServerTickEvent.Post.BUS.addListener(meltManager::onServerTick);

        ModNetworking.init();

        // Guarded by the physical side so ClientHooks, and the client-only classes it registers,
        // are loaded only on a client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientHooks.init();
        }
    }
}
