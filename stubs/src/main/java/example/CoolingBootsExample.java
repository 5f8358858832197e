// Example for the Cooling Boots mod: plays the game's part on the stand-in host, reading actions from standard input.
package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.example.coolingboots.CoolingBootsForge;
import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.item.ModItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import org.lwjgl.glfw.GLFW;

public final class CoolingBootsExample {
    private static final String USAGE = "actions: /<command> | op <level> | protect <radius>"
            + " | setblock <x> <y> <z> <air|stone|lava|water|seagrass|fire|soul_fire> | tp <x> <y> <z> [<yaw> <pitch>]"
            + " | equip | unequip | tick [n] | jump [sprint] | key | tooltip | tab | block <x> <y> <z> | status";
    private static final Map<String, Block> BLOCKS = Map.of("air", Blocks.AIR, "stone", Blocks.STONE,
            "lava", Blocks.LAVA, "water", Blocks.WATER, "seagrass", Blocks.SEAGRASS, "fire", Blocks.FIRE, "soul_fire", Blocks.SOUL_FIRE);
    /** How many words each action may have, its own name included. */
    private static final Map<String, Set<Integer>> WORD_COUNTS = Map.ofEntries(Map.entry("op", Set.of(2)),
            Map.entry("protect", Set.of(2)), Map.entry("setblock", Set.of(5)), Map.entry("tp", Set.of(4, 6)),
            Map.entry("equip", Set.of(1)), Map.entry("unequip", Set.of(1)), Map.entry("tick", Set.of(1, 2)),
            Map.entry("jump", Set.of(1, 2)), Map.entry("key", Set.of(1)), Map.entry("tooltip", Set.of(1)),
            Map.entry("tab", Set.of(1)), Map.entry("block", Set.of(4)), Map.entry("status", Set.of(1)));

    /** The key mappings the mod registered, as the game's options hold them. */
    public static List<KeyMapping> keyMappings;
    /** Each creative tab's items, as built at start. */
    public static final Map<Identifier, List<Item>> CREATIVE_TABS = new LinkedHashMap<>();

    private CoolingBootsExample() {}

    /** Loads the mod as a single-player client does: its constructor, then the mod-bus events of the start. Once per JVM. */
    public static void loadMod() {
        FMLEnvironment.dist = Dist.CLIENT;
        new CoolingBootsForge(new FMLJavaModLoadingContext());
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        RegisterKeyMappingsEvent.BUS.post(keys);
        keyMappings = keys.mappings;
        for (Identifier tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            BuildCreativeModeTabContentsEvent.BUS.post(contents);
            CREATIVE_TABS.put(tab, contents.entries);
        }
    }

    /** Starts a server on the world folder, with one player standing at 0 64 0. */
    public static ServerPlayer join(Path worldFolder) {
        MinecraftServer server = new MinecraftServer(worldFolder);
        ServerPlayer player = new ServerPlayer(server, server.overworld());
        player.setPos(0, 64, 0);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Presses a key on the client, then runs one client tick. */
    public static void pressKey(int keyCode) {
        for (KeyMapping mapping : keyMappings) {
            if (mapping.matches(keyCode)) mapping.click();
        }
        TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
    }

    /** The tooltip of a stack as the client shows it: the item's name, then what the mods add. */
    public static List<String> tooltip(ItemStack stack) {
        // The first line is the item's default name from its description id, where the game starts
        // from the stack's hover name, which would show a custom name.
        List<Component> lines = new ArrayList<>(List.of(Component.translatable(stack.getItem().getDescriptionId())));
        ItemTooltipEvent.BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    public static void main(String[] args) throws IOException {
        loadMod();
        Path world = args.length > 0 ? Files.createDirectories(Path.of(args[0])) : Files.createTempDirectory("coolingboots-world");
        ServerPlayer player = join(world);
        System.out.println("Cooling Boots " + CoolingBootsForge.BUILD_ID + " loaded; world folder " + world + "; player at 0 64 0");
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(player, line.strip());
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(USAGE);
            }
            List<String> happened = new ArrayList<>(player.messages);
            happened.addAll(player.level().events);
            happened.forEach(System.out::println);
            player.messages.clear();
            player.level().events.clear();
        }
    }

    private static void run(ServerPlayer player, String line) {
        MinecraftServer server = player.getServer();
        ServerLevel level = server.overworld();
        if (line.startsWith("/")) {
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            return;
        }
        String[] w = line.split("\\s+");
        if (!WORD_COUNTS.getOrDefault(w[0], Set.of()).contains(w.length)) throw new IllegalArgumentException(line);
        switch (w[0]) {
            case "op" -> player.permissionLevel = Integer.parseInt(w[1]);
            case "protect" -> server.spawnProtection = Integer.parseInt(w[1]);
            case "setblock" -> {
                Block block = BLOCKS.get(w[4]);
                if (block == null) throw new IllegalArgumentException(w[4]);
                level.setBlockAndUpdate(pos(w), block.defaultBlockState());
            }
            case "tp" -> {
                boolean turn = w.length == 6;
                player.teleportTo(level, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Set.of(),
                        turn ? Float.parseFloat(w[4]) : player.getYRot(), turn ? Float.parseFloat(w[5]) : player.getXRot(), false);
                player.setDeltaMovement(Vec3.ZERO);
            }
            case "equip" -> player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.COOLING_BOOTS.get()));
            case "unequip" -> player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
            case "tick" -> {
                int ticks = w.length == 2 ? Integer.parseInt(w[1]) : 1;
                if (ticks < 1) throw new IllegalArgumentException(w[1]);
                for (int i = 0; i < ticks; i++) server.tick();
            }
            case "jump" -> {
                if (w.length == 2 && !w[1].equals("sprint")) throw new IllegalArgumentException(w[1]);
                player.setSprinting(w.length == 2);
                player.jumpFromGround();
            }
            case "key" -> pressKey(GLFW.GLFW_KEY_V);
            case "tooltip" -> {
                ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
                if (boots.isEmpty()) System.out.println("no boots worn");
                else tooltip(boots).forEach(System.out::println);
            }
            case "tab" -> CREATIVE_TABS.get(CreativeModeTabs.COMBAT).forEach(System.out::println);
            case "block" -> System.out.println(level.getBlockState(pos(w)).getBlock());
            case "status" -> status(player);
        }
    }

    private static void status(ServerPlayer player) {
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        System.out.printf("position %.4f %.4f %.4f; motion %s; boots %s; fall distance %.4f; movement speed %.4f; walk speed %.4f; effects %s%n",
                player.getX(), player.getY(), player.getZ(), player.getDeltaMovement(),
                boots.isEmpty() ? "none" : CoolingMode.get(boots).key, player.fallDistance,
                player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), player.getAbilities().getWalkingSpeed(),
                player.getActiveEffects().stream().map(MobEffectInstance::getEffect).toList());
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }
}
