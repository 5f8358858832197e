package com.example.coolingboots.melt;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;

/** Turns blocks converted in MELT mode back into their fluid after a delay. */
public final class MeltManager {
    /** How long a converted block stays before it melts back. */
    public static final int MELT_DELAY_TICKS = 100;

    /**
     * placed is kept so the block is restored only while it is still the block the boots put
     * there.
     */
    private record Pending(ServerLevel level, BlockPos pos, BlockState original, BlockState placed, long dueTick) {}

    /** Static because the conversions that fill it run in static helpers of ModEvents. */
    private static final List<Pending> PENDING = new ArrayList<>();

    /** Queues {@code pos}, which now holds {@code placed}, to get {@code original} back. */
    public static void queue(ServerLevel level, BlockPos pos, BlockState original, BlockState placed) {
        // dueTick is an absolute game time of that level: queued at time 1000, the block melts on
        // the first server tick where the time is 1100 or more.
        PENDING.add(new Pending(level, pos, original, placed, level.getGameTime() + MELT_DELAY_TICKS));
    }

    /**
     * Every entry is checked against its own level's game time, so entries of several levels can
     * wait in one list.
     */
    public void onServerTick(TickEvent.ServerTickEvent.Post e) {
        PENDING.removeIf(p -> {
            if (p.level().getGameTime() < p.dueTick()) return false;
            // A block that something else has replaced in the meantime is left as it is.
            if (p.level().getBlockState(p.pos()) == p.placed()) {
                p.level().setBlockAndUpdate(p.pos(), p.original());
            }
            return true;
        });
    }
}
