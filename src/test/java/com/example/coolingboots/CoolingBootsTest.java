/*
 * Runs the mod end to end on the stubbed host. The example harness loads the mod once, and each
 * test starts a fresh server and player on a temporary world folder. The tests then set blocks,
 * equip boots, press the mode key, run commands and tick the server, and check the blocks, the
 * player's state, the messages and the recorded level events. The mod's listeners are static and
 * shared by every test, but each new world folder makes ServerRules read a fresh default rule for
 * the new server.
 */
package com.example.coolingboots;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.example.coolingboots.client.ClientKeybinds;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.melt.MeltManager;
import example.CoolingBootsExample;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

/** Drives the mod as the game does, through the example's loading, the server's ticks, the key and the commands. */
class CoolingBootsTest {
    static {
        // The mod registers static listeners, so it is loaded once for all tests.
        CoolingBootsExample.loadMod();
    }

    /**
     * A new empty folder for each test, so a rules file written by one test never reaches another.
     */
    @TempDir
    Path world;
    ServerPlayer player;
    MinecraftServer server;
    ServerLevel level;

    @BeforeEach
    void join() {
        // Starts a new server on that folder and places the player with feet at 0 64 0, one block
        // above the y 63 blocks the tests set.
        player = CoolingBootsExample.join(world);
        server = player.getServer();
        level = server.overworld();
    }

    // ---- what the mod does ----

    @Test
    void loadingRegistersItemSoundAndKey() {
        // The static block has already loaded the mod, so the registries and the key list are
        // filled before any test runs.
        assertEquals(ModItems.COOLING_BOOTS.get(), ForgeRegistries.ITEMS.get(id("cooling_boots")));
        assertEquals(id("icecrack"), ForgeRegistries.SOUND_EVENTS.get(id("icecrack")).location());
        assertEquals(List.of(ClientKeybinds.TOGGLE_MODE), CoolingBootsExample.keyMappings);
    }

    @Test
    void bootsAreInTheCombatTabAlone() {
        // Every tab built at load is checked: COMBAT must hold the boots and nothing else, and
        // every other tab must be empty.
        CoolingBootsExample.CREATIVE_TABS.forEach((tab, items) ->
                assertEquals(tab == CreativeModeTabs.COMBAT ? List.of(ModItems.COOLING_BOOTS.get()) : List.of(), items));
    }

    @Test
    void wornBootsFreezeLavaAndWaterAtFeetAndInFront() {
        set(0, 63, 0, Blocks.LAVA);
        set(0, 63, 1, Blocks.WATER);
        equip();
        // A fall distance above zero lets the test see that the boots reset it during the tick.
        player.fallDistance = 5;
        // One tick converts both blocks: the lava under the feet at z 0 and the water one block
        // ahead at z 1, the direction the player faces at yaw 0.
        tick(1);
        assertEquals(Blocks.OBSIDIAN, block(0, 63, 0));
        assertEquals(Blocks.BLUE_ICE, block(0, 63, 1));
        // Particles are centred on the block, half a block in from x and z and just above its top
        // at 64.05; lava gives 12 clouds and water 10 snowflakes.
        assertTrue(level.events.containsAll(List.of("sound coolingboots:icecrack at 0 63 0", "sound coolingboots:icecrack at 0 63 1",
                "particles minecraft:cloud x12 at 0.50 64.05 0.50", "particles minecraft:snowflake x10 at 0.50 64.05 1.50")), level.events::toString);
        assertEquals(0, player.fallDistance);
    }

    @Test
    void bootsLeaveBlocksThatHoldWaterAloneAndDoNotLiftOutOfThem() {
        set(0, 63, 0, Blocks.SEAGRASS);
        set(0, 62, 0, Blocks.SEAGRASS);
        equip();
        // Feet at 63.5 are inside the seagrass at y 63; seagrass holds water but is not a fluid
        // block, so it must stay and the player must not be lifted to 64 or above.
        fall(63.5, 0);
        assertEquals(List.of(Blocks.SEAGRASS, Blocks.SEAGRASS), List.of(block(0, 63, 0), block(0, 62, 0)));
        assertTrue(player.getY() < 64, () -> "feet at " + player.getY());
    }

    @Test
    void fastFallConvertsTheFirstFluidLayerPassedThrough() {
        set(0, 61, 0, Blocks.LAVA);
        set(0, 60, 0, Blocks.LAVA);
        equip();
        // The feet start at 63.5 and move down 4 in the tick; only the first lava layer met, at
        // 61, becomes obsidian, and the layer below it stays lava.
        fall(63.5, -4);
        assertEquals(Blocks.OBSIDIAN, block(0, 61, 0));
        assertEquals(Blocks.LAVA, block(0, 60, 0));
    }

    @Test
    void meltRestoresTheFluidAfterTheDelayAndPermanentKeepsTheBlock() {
        set(0, 63, 0, Blocks.LAVA);
        equip();
        tick(1);
        // Taking the boots off stops any further conversion, so only the queued melt can change
        // the block from here on.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // MELT_DELAY_TICKS - 1 ticks after the conversion the block is still obsidian; one more
        // tick reaches the delay and it is lava again.
        tick(MeltManager.MELT_DELAY_TICKS - 1);
        assertEquals(Blocks.OBSIDIAN, block(0, 63, 0));
        tick(1);
        assertEquals(Blocks.LAVA, block(0, 63, 0));

        set(5, 63, 0, Blocks.LAVA);
        // A second spot five blocks away, so the block that already melted at the origin plays no
        // part.
        player.teleportTo(level, 5, 64, 0, Set.of(), 0, 0, false);
        equip();
        // One press moves the boots from the default MELT to PERMANENT before the tick that
        // converts.
        key();
        tick(1);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        // Twice the melt delay passes and the block is still obsidian.
        tick(MeltManager.MELT_DELAY_TICKS * 2);
        assertEquals(Blocks.OBSIDIAN, block(5, 63, 0));
    }

    @Test
    void playerInFluidTheBootsMayNotChangeIsLiftedOntoIt() {
        // A spawn protection radius of 16 covers the origin, so the boots may not change the lava
        // there and lift the player above it instead.
        server.spawnProtection = 16;
        set(0, 63, 0, Blocks.LAVA);
        equip();
        fall(63.5, 0);
        assertEquals(Blocks.LAVA, block(0, 63, 0));
        assertTrue(player.getY() > 64, () -> "feet at " + player.getY());
    }

    @Test
    void bootsGiveFireResistanceAndPutOutFire() {
        set(0, 64, 0, Blocks.FIRE);
        equip();
        // Burning, falling and standing in fire at feet height: one tick must clear all three,
        // leave fire resistance as the only effect and remove the fire block.
        player.setRemainingFireTicks(100);
        player.fallDistance = 10;
        fall(64.5, 0);
        assertEquals(List.of(MobEffects.FIRE_RESISTANCE), player.getActiveEffects().stream().map(MobEffectInstance::getEffect).toList());
        assertEquals(0, player.getRemainingFireTicks());
        assertEquals(0, player.fallDistance);
        assertEquals(Blocks.AIR, block(0, 64, 0));
        set(0, 64, 0, Blocks.SOUL_FIRE);
        // Soul fire placed afterwards is removed the same way on the next tick.
        tick(1);
        assertEquals(Blocks.AIR, block(0, 64, 0));
    }

    @Test
    void speedIsRaisedWhileWornAndPutBackAfter() {
        set(0, 63, 0, Blocks.STONE);
        equip();
        tick(1);
        // The base speed of 0.1 raised by a factor of 1.33 gives 0.133, and the walking speed
        // ability must follow the same value.
        assertEquals(0.133, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        assertEquals(0.133f, player.getAbilities().getWalkingSpeed());

        // After a restart the player comes back with what was saved, the boosted base value among
        // it, to a mod that remembers no one: a new player stands for that here.
        ServerPlayer saved = player;
        join();
        // The saved base value of 0.133 and the saved persistent data are copied over, so the mod
        // must see from the data that the speed is already raised and not raise it again to about
        // 0.177.
        player.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(saved.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
        player.getPersistentData().merge(saved.getPersistentData());
        equip();
        tick(1);
        assertEquals(0.133, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        tick(1);
        // Taking the boots off must bring the base back to exactly 0.1.
        assertEquals(0.1, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        assertEquals(0.1f, player.getAbilities().getWalkingSpeed());
    }

    @Test
    void sprintJumpLaunchesAt66DegreesAndTellsTheClient() {
        equip();
        player.setSprinting(true);
        // The jump is 1.33 times the vanilla upward speed of 0.42, giving 0.5586; with sprinting
        // the horizontal part is set for a 66 degree launch, about 0.5586 / tan 66° ≈ 0.2487.
        player.jumpFromGround();
        Vec3 v = player.getDeltaMovement();
        double horizontal = Math.hypot(v.x, v.z);
        assertEquals(0.42 * 1.33, v.y, 1e-9);
        assertEquals(66, Math.toDegrees(Math.atan2(v.y, horizontal)), 1e-6);
        // The last packet sent must carry the new motion, since the client moves its own player.
        assertEquals(new ClientboundSetEntityMotionPacket(v), player.connection.sent.get(player.connection.sent.size() - 1));

        // Already faster than the 66 degree launch needs: the horizontal speed is kept.
        player.setDeltaMovement(0.5, 0, 0);
        player.jumpFromGround();
        assertEquals(Math.hypot(0.5, 0.2), Math.hypot(player.getDeltaMovement().x, player.getDeltaMovement().z), 1e-9);
    }

    @Test
    void modeKeyMovesTheBootsToTheNextModeAndSaysSo() {
        equip();
        // New boots hold no stored mode and count as MELT, so one press goes to PERMANENT.
        key();
        assertEquals(CoolingMode.PERMANENT, mode());
        assertEquals(List.of("action bar: Cooling Boots mode: Permanent"), player.messages);
    }

    @Test
    void tooltipShowsTheModeAndTheBoundKey() {
        ItemStack boots = equip();
        assertEquals(List.of("Cooling Boots", "Mode: Melt", "Press V to switch mode"), CoolingBootsExample.tooltip(boots));
        // The key mapping is shared by all tests, so the finally block puts the default V back
        // even if the assertion fails.
        ClientKeybinds.TOGGLE_MODE.setKey(GLFW.GLFW_KEY_B);
        try {
            assertEquals("Press B to switch mode", CoolingBootsExample.tooltip(boots).get(2));
        } finally {
            ClientKeybinds.TOGGLE_MODE.setKey(GLFW.GLFW_KEY_V);
        }
    }

    @Test
    void statusTellsOperatorsTheRule() {
        // Level 2 is the operator level the commands require.
        player.permissionLevel = 2;
        command("/coolingboots permanent status");
        assertEquals(List.of("chat: Permanent mode is allowed on this server."), player.messages);
    }

    @Test
    void forbiddingPermanentMovesWornBootsToMeltAndIsKept() {
        player.permissionLevel = 2;
        equip();
        // One press puts the boots in PERMANENT, so forbidding it has to move them.
        key();
        player.messages.clear();
        command("/coolingboots permanent allowed false");
        assertEquals(CoolingMode.MELT, mode());
        assertEquals(List.of("chat: Permanent mode allowed: false",
                "action bar: Permanent mode is no longer allowed here; your Cooling Boots are now in Melt mode."), player.messages);

        // A new server over the same world folder must read the forbidden rule back from the file.
        player = CoolingBootsExample.join(world);
        player.permissionLevel = 2;
        command("/coolingboots permanent status");
        assertEquals(List.of("chat: Permanent mode is not allowed on this server."), player.messages);
    }

    // ---- the rules behind it ----

    @Test
    void modesCycleInOrderAndSkipPermanentWhileForbidden() {
        equip();
        List<CoolingMode> seen = new ArrayList<>();
        // From MELT the presses follow the enum order with wrap-around: PERMANENT, OFF, then MELT
        // again.
        for (int i = 0; i < 3; i++) {
            key();
            seen.add(mode());
        }
        assertEquals(List.of(CoolingMode.PERMANENT, CoolingMode.OFF, CoolingMode.MELT), seen);
        // With PERMANENT forbidden, the press from MELT skips it and lands on OFF.
        ServerRules.setPermanentAllowed(server, false);
        key();
        assertEquals(CoolingMode.OFF, mode());
    }

    @Test
    void permanentBootsPutOnWhileForbiddenDropToMeltOnTheirNextTick() {
        ItemStack boots = equip();
        key();
        // The boots come off before the rule changes, so the command can't reach them and they
        // keep PERMANENT until they are worn and ticked again.
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        player.permissionLevel = 2;
        command("/coolingboots permanent allowed false");
        assertEquals(CoolingMode.PERMANENT, CoolingMode.get(boots));
        player.setItemSlot(EquipmentSlot.FEET, boots);
        tick(1);
        assertEquals(CoolingMode.MELT, mode());
    }

    @Test
    void offConvertsNothingAndLiftsNoOne() {
        set(0, 63, 0, Blocks.LAVA);
        equip();
        // Two presses: MELT to PERMANENT, then PERMANENT to OFF.
        key();
        key();
        fall(63.5, 0);
        assertEquals(Blocks.LAVA, block(0, 63, 0));
        assertTrue(player.getY() < 64);
    }

    @Test
    void meltLeavesAloneABlockReplacedMeanwhile() {
        set(0, 63, 0, Blocks.WATER);
        equip();
        tick(1);
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        set(0, 63, 0, Blocks.STONE);
        tick(MeltManager.MELT_DELAY_TICKS);
        assertEquals(Blocks.STONE, block(0, 63, 0));
    }

    @Test
    void fastFallSweepsNoMoreThanFourLayers() {
        set(0, 58, 0, Blocks.LAVA);
        equip();
        // A fall of 7 from 63.5 would pass y 58, but that is more than four layers below the feet,
        // so the lava there stays.
        fall(63.5, -7);
        assertEquals(Blocks.LAVA, block(0, 58, 0));
    }

    @Test
    void commandsRefuseNonOperatorsAndMalformedBooleans() {
        command("/coolingboots permanent status");
        command("/coolingboots permanent allowed false");
        // The two refused commands must give four copies of the refusal between them, so the test
        // counts them instead of listing them.
        assertEquals(4, player.messages.stream().filter(m -> m.equals("chat: Requires operator permission level 2.")).count());
        player.permissionLevel = 2;
        player.messages.clear();
        command("/coolingboots permanent allowed maybe");
        // Position 31 is the length of "coolingboots permanent allowed " with its trailing space,
        // where the bad word starts; the leading slash is not counted.
        assertEquals(List.of("chat: Expected true or false but found 'maybe' at position 31: coolingboots permanent allowed <--[HERE]"), player.messages);
        // A refused value leaves the rule at its default, allowed.
        assertTrue(ServerRules.isPermanentAllowed(server));
    }

    @Test
    void jumpWithoutSprintKeepsItsHorizontalMotion() {
        equip();
        // Without sprinting no push or angle is applied: x and z stay as set, and only the upward
        // speed changes, to 0.42 × 1.33.
        player.setDeltaMovement(0.05, 0, -0.05);
        player.jumpFromGround();
        Vec3 v = player.getDeltaMovement();
        assertEquals(List.of(0.05, 0.42 * 1.33, -0.05), List.of(v.x, v.y, v.z));
    }

    // ---- helpers ----

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(CoolingBootsForge.MODID, path);
    }

    private void set(int x, int y, int z, Block block) {
        level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private Block block(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    private ItemStack equip() {
        ItemStack boots = new ItemStack(ModItems.COOLING_BOOTS.get());
        player.setItemSlot(EquipmentSlot.FEET, boots);
        return boots;
    }

    private CoolingMode mode() {
        return CoolingMode.get(player.getItemBySlot(EquipmentSlot.FEET));
    }

    /** One tick of a player whose feet are at {@code y} (above the origin), moving down at {@code speed}. */
    private void fall(double y, double speed) {
        // The vertical speed replaces any earlier motion, so nothing from a previous tick carries
        // into this one.
        player.setPos(0, y, 0);
        player.setDeltaMovement(0, speed, 0);
        tick(1);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    private void key() {
        // V is the mode key's default binding; the press goes through the client tick and the
        // channel to the server's handler.
        CoolingBootsExample.pressKey(GLFW.GLFW_KEY_V);
    }

    private void command(String command) {
        // Runs with the player as source, so the player's permission level decides whether
        // operator commands are allowed.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }
}
