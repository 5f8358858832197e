// Stand-in for the Cooling Boots mod: blocks in a map, air where none is set.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Random random = new Random();
    protected long gameTime;
    /** Blocks changed, sounds played and particles shown, a line each, for the host to show. */
    public final List<String> events = new ArrayList<>();

    public abstract MinecraftServer getServer();

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        events.add("block " + pos + ": " + getBlockState(pos).getBlock() + " -> " + state.getBlock());
        blocks.put(pos, state);
        // Always true here; Minecraft gives false when nothing changed.
        return true;
    }

    public long getGameTime() {
        return gameTime;
    }

    public Random getRandom() {
        return random;
    }

    /** The stand-in plays every sound to everyone, so {@code except} is not used. */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        events.add("sound " + sound.location() + " at " + pos);
    }
}
