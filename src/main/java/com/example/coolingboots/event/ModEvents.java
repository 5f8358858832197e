package com.example.coolingboots.event;

import com.example.coolingboots.CoolingMode;
import com.example.coolingboots.ServerRules;
import com.example.coolingboots.item.ModItems;
import com.example.coolingboots.melt.MeltManager;
import com.example.coolingboots.registry.ModSounds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Event hooks and helpers driving the Cooling Boots' effects.
 *
 * <p>When the player is wearing the boots this class handles:
 * <ul>
 *   <li>Freezing/heating fluids at foot/below/front positions (with multi-block sweep on fast fall)</li>
 *   <li>Optional block melting queue when mode == MELT</li>
 *   <li>Applying short-lived fire resistance and clearing fire damage</li>
 *   <li>Modest movement speed and jump boost effects</li>
 *   <li>Preventing sinking into open lava by teleporting the player to the top of the fluid layer</li>
 * </ul>
 */
public final class ModEvents {

    /**
     * Last recorded feet (bottom) Y for each player to detect downward passes during fast falls.
     */
    private static final Map<UUID, Double> PREV_FEET_Y = new HashMap<>();
    /**
     * Last game tick when we converted the front column for a player (prevents double work per tick).
     */
    private static final Map<UUID, Long> LAST_FRONT_TICK = new HashMap<>();

    /**
     * Default walking speed used by vanilla (Forge reports ability walk speed).
     */
    private static final float DEFAULT_WALK_SPEED = 0.1f;
    /**
     * Speed applied while wearing Cooling Boots.
     */
    private static final float BOOTS_WALK_SPEED = 0.133f;
    /**
     * Applied multiplier for movement base speed while boots worn.
     */
    private static final double BOOTS_SPEED_MULTIPLIER = 1.33;
    /**
     * Stores original base movement speed per player when boots are equipped.
     */
    private static final Map<UUID, Double> ORIGINAL_BASE_MOVE_SPEED = new HashMap<>();
    /**
     * Key of the original base movement speed in the player's saved data.
     */
    private static final String ORIGINAL_MOVE_SPEED_TAG = "coolingboots_original_move_speed";

    /**
     * Maximum number of layers to sweep downwards when falling fast.
     */
    private static final int SWEEP_MAX_BLOCKS = 4;

    /**
     * Threshold (blocks per tick) for considering a player falling 'fast'.
     */
    private static final double FAST_FALL_Y_VELOCITY = -0.55;

    /**
     * Multiplier applied to vertical jump velocity while wearing boots.
     */
    private static final double JUMP_BOOST_MULTIPLIER = 1.33; // 33% higher jumps

    // Sprint jump parameters: launch angle above horizontal in degrees
    private static final double SPRINT_JUMP_ANGLE_DEGREES = 66.0;
    private static final double SPRINT_HORIZONTAL_THRESHOLD = 0.1;

    /**
     * Pre-move player tick handler.
     *
     * <p>Executed on the server for players wearing Cooling Boots. Responsible for converting
     * fluids, applying protective effects, and adjusting movement attributes prior to the
     * player's position update.
     *
     * @param e TickEvent for the player
     */
    public void onPlayerTickPre(TickEvent.PlayerTickEvent.Pre e) {
        if (!(e.player() instanceof ServerPlayer player) || player.isSpectator()) return;
        if (player.getInventory() == null) return;

        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.getItem() != ModItems.COOLING_BOOTS.get()) {
            // Ensure player attributes are reset when they remove the boots
            resetMovementBonus(player);
            // Keep feet Y up to date so transitions don't cause huge sweeps later.
            PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY);
            return;
        }

        // Apply movement attribute bonus (only written when the value differs)
        applyMovementBonus(player);

        // Apply short, server-authoritative protective effects so long falls into lava are safe.
        applyProtectiveEffects(player);

        // Ensure protective effects are refreshed on the server for resilience.
        applyProtectiveEffects(player);

        var mode = CoolingMode.get(boots);
        // Modes stored on the item are checked again every tick, so a server rule that forbids
        // PERMANENT overrides and rewrites the boots to MELT as soon as they are worn.
        if (mode == CoolingMode.PERMANENT && !ServerRules.isPermanentAllowed(player.level().getServer())) {
            CoolingMode.set(boots, CoolingMode.MELT);
            mode = CoolingMode.MELT;
        }

        if (player.level() instanceof ServerLevel level) {
            // pre-move conversion (lightweight): convert feet / below / front so sinking into lava freezes before most damage
            boolean converted = (mode != CoolingMode.OFF) && convertStep(player, level, mode, true);
            if (converted) {
                // small vertical boost so we don't get pushed under by physics after conversion
                nudgeUp(player);
                player.fallDistance = 0.0f; // prevent post-land lava fall damage
            }

            // Prevent ending the tick inside open lava by teleporting the player to the fluid surface.
            if (mode != CoolingMode.OFF) {
                // Runs after the conversion step, so a fluid at the feet that has just been turned
                // solid no longer triggers the teleport.
                if (preventSinkIntoFluids(player, level)) {
                    player.fallDistance = 0f;
                }
            }

            // store current feet y so POST tick can detect large downward moves (multi-block falls)
            PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY);
        }
    }

    /**
     * Post-move player tick handler.
     *
     * <p>Executed after the player's position has been updated. Used to perform sweeps when
     * falling quickly (multi-layer conversions), perform conversions after movement, and handle
     * small safety mechanics like clearing open fire blocks beneath the player.
     *
     * @param e TickEvent post event
     */
    public void onPlayerTickPost(TickEvent.PlayerTickEvent.Post e) {
        if (!(e.player() instanceof ServerPlayer player) || player.isSpectator()) return;

        if (player.level() instanceof ServerLevel level) {
            ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
            if (boots.getItem() != ModItems.COOLING_BOOTS.get()) {
                // Ensure player attributes are reset when they remove the boots
                resetMovementBonus(player);
                PREV_FEET_Y.put(player.getUUID(), player.getBoundingBox().minY);
                return;
            }

            var mode = CoolingMode.get(boots);
            // Same downgrade as the pre-move phase, since a post-move tick could otherwise act on
            // a mode that is no longer allowed.
            if (mode == CoolingMode.PERMANENT && !ServerRules.isPermanentAllowed(player.level().getServer())) {
                CoolingMode.set(boots, CoolingMode.MELT);
                mode = CoolingMode.MELT;
            }

            // Falls back to the current Y when nothing has been stored, which makes the first
            // sweep an empty range.
            double prevY = PREV_FEET_Y.getOrDefault(player.getUUID(), player.getBoundingBox().minY);
            double curY = player.getBoundingBox().minY;
            // Written before the conversion so the next tick measures from here, even when this
            // tick converts nothing.
            PREV_FEET_Y.put(player.getUUID(), curY); // update for next tick

            boolean didConvert = false;
            // A per-tick vertical speed of -0.55 or lower picks the multi-layer sweep instead of
            // the plain step, since a fall that fast can cross a whole fluid layer between ticks.
            boolean fastFalling = player.getDeltaMovement().y <= FAST_FALL_Y_VELOCITY;
            if (mode != CoolingMode.OFF) {
                didConvert = fastFalling ? sweepAndConvert(player, level, mode, prevY, curY) : convertStep(player, level, mode, false);
            }

            // If we converted something while falling, clear accumulated fallDistance so landing doesn't injure us.
            if (didConvert) {
                player.fallDistance = 0.0f;
            }

            // Remove fire at the player's foot position so we don't leave fire behind.
            BlockPos feet = getFeetPos(player);
            // The fire block is only removed where the player is allowed to interact, the same
            // check convertAt makes before changing any block.
            if (player.mayInteract(level, feet)) {
                BlockState state = level.getBlockState(feet);
                if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) {
                    level.setBlockAndUpdate(feet, Blocks.AIR.defaultBlockState());
                }
            }
        }
    }

    /**
     * Perform immediate conversion checks that run during the pre-move phase (lightweight).
     *
     * <p>Checks the player's feet, the block under their feet, and the forward column (x+dx,z+dz)
     * and converts any found fluids to their safe counterpart. If a conversion occurs, the caller
     * may nudge the player upward to avoid being pushed into lava by physics immediately afterwards.
     *
     * <p>This method uses {@link #shouldConvertFront(ServerPlayer, ServerLevel, boolean)} to ensure
     * the forward column isn't processed multiple times in the same tick.
     *
     * @param player the server player
     * @param level  the server level
     * @param mode   the active cooling mode for the boots
     * @param fromPreMove whether this call originates from the pre-move phase (for dedup logic)
     * @return true if at least one block was converted, false otherwise
     */
    private static boolean convertStep(ServerPlayer player, ServerLevel level, CoolingMode mode, boolean fromPreMove) {
        BlockPos feet = getFeetPos(player);
        BlockPos below = feet.below();
        int fx = frontOffsetX(player);
        int fz = frontOffsetZ(player);

        // Called before the feet/below checks so the once-per-tick claim on the front column is
        // taken even when nothing in front gets converted.
        boolean doFront = shouldConvertFront(player, level, fromPreMove);
        BlockPos frontFeet = feet.offset(fx, 0, fz);
        BlockPos frontBelow = below.offset(fx, 0, fz);

        boolean convertedFeet = convertAt(player, level, mode, feet);
        boolean convertedBelow = convertAt(player, level, mode, below);

        boolean converted = convertedFeet || convertedBelow;
        if (doFront) {
            converted |= convertAt(player, level, mode, frontFeet);
            converted |= convertAt(player, level, mode, frontBelow);
        }
        // If we converted under the player specifically, nudge upward to avoid being pushed in.
        if (convertedFeet || convertedBelow) nudgeUp(player);

        return converted;
    }

    /**
     * Sweep downward from previous feet Y to current feet Y and convert fluids found along the way.
     *
     * <p>This is used to handle big downward moves (e.g. quickly falling through multiple layers)
     * so that a vertical column of fluids near the path gets converted in a single tick.
     *
     * @param player the player
     * @param level  the level
     * @param mode   cooling mode
     * @param prevY  previous feet Y
     * @param curY   current feet Y
     * @return true if any conversion occurred within the sweep
     */
    private static boolean sweepAndConvert(ServerPlayer player, ServerLevel level, CoolingMode mode, double prevY, double curY) {
        // prevY is the previous feet (bottom) position; curY is current feet position (bottom)
        if (curY >= prevY) return false; // not moving downward (or moving up)

        BlockPos base = getFeetPos(player);
        int x = base.getX();
        int z = base.getZ();
        int dx = frontOffsetX(player);
        int dz = frontOffsetZ(player);

        int fromY = Mth.floor(prevY);
        int toY = Mth.floor(curY);

        boolean converted = false;

        // Sweep the central vertical column between the previous and current foot Y.
        converted |= sweepFirstFluidLayer(player, level, mode, x, z, fromY, toY);

        // Also sweep the forward column so side oncoming lava is handled on fast falls (same-tick guarded).
        if (shouldConvertFront(player, level, false)) {
            converted |= sweepFirstFluidLayer(player, level, mode, x + dx, z + dz, fromY, toY);
        }

        return converted;
    }

    /**
     * Helper to sweep a single vertical column from {@code fromY} down to {@code toY} and convert the first fluid found.
     *
     * @param player the player
     * @param level  the level
     * @param mode   cooling mode
     * @param x block X column
     * @param z block Z column
     * @param fromY starting Y (inclusive)
     * @param toY ending Y (inclusive)
     * @return true if a conversion occurred
     */
    private static boolean sweepFirstFluidLayer(ServerPlayer player, ServerLevel level, CoolingMode mode, int x, int z, int fromY, int toY) {
        int steps = SWEEP_MAX_BLOCKS;
        // Scans from the higher Y downward and visits at most SWEEP_MAX_BLOCKS layers however far
        // the player fell; a drop from y=70.4 to y=62.9 checks only y=70 to 67 plus the block
        // under each.
        for (int y = fromY; y >= toY && steps-- > 0; y--) {
            BlockPos at = new BlockPos(x, y, z);
            // Returns on the first conversion, so at most one block in this column changes per
            // sweep.
            if (convertAt(player, level, mode, at)) return true; // convert only the first fluid encountered in this column
            // also check block just under the air-column position in case the fluid is at y-1
            BlockPos below = at.below();
            if (convertAt(player, level, mode, below)) return true;
        }
        return false;
    }

    /**
     * Ensures the forward column is only processed once per player per tick.
     *
     * <p>Stores the last processed tick for each player and returns true only if the time has changed
     * since the last update, preventing duplicate front-column conversions within the same tick.
     *
     * @param player the player
     * @param level  server level
     * @param fromPreMove whether called from pre-tick (unused)
     * @return true if front column should be processed this call
     */
    private static boolean shouldConvertFront(ServerPlayer player, ServerLevel level, boolean fromPreMove) {
        long t = level.getGameTime();
        UUID id = player.getUUID();
        Long last = LAST_FRONT_TICK.get(id);
        // Pre-move and post-move run in the same game tick, so whichever reaches this first claims
        // the front column and the later caller skips it; fromPreMove plays no part in the
        // decision.
        if (last != null && last == t) return false; // already performed this tick
        LAST_FRONT_TICK.put(id, t);
        return true;
    }

    /**
     * Computes a BlockPos at the player's feet (slightly below the bounding box's min Y).
     *
     * @param player the player
     * @return block position representing the player's feet / surface block
     */
    private static BlockPos getFeetPos(ServerPlayer player) {
        // small epsilon so player standing exactly on the block layer resolves correctly
        final double eps = 0.01;
        // Without the 0.01 offset, a player standing exactly on a block top at y=64.0 would
        // resolve to the air block at 64 rather than the surface block at 63.
        return BlockPos.containing(player.getX(), player.getBoundingBox().minY - eps, player.getZ());
    }

    /**
     * Prevent the player from ending the tick inside open lava/water by checking the block at their
     * feet and teleporting them to the top of that fluid block if necessary.
     */
    private static boolean preventSinkIntoFluids(ServerPlayer player, ServerLevel level) {
        BlockPos feet = getFeetPos(player);
        BlockState state = level.getBlockState(feet);

        boolean isLava = state.getFluidState().getType() == Fluids.LAVA || state.is(Blocks.LAVA);
        // Only the water block itself counts as open water: waterlogged blocks and water plants
        // hold water too, but are no fluid to stand on.
        boolean isWater = state.is(Blocks.WATER);

        if (!(isLava || isWater)) return false;

        // Aims just above the top face of the fluid block; the check below lets feet within 0.0001
        // of that height through, so a player already standing on the surface isn't teleported
        // again every tick.
        double topY = feet.getY() + 1.0001; // tiny epsilon to avoid precision issues
        if (player.getBoundingBox().minY >= topY - 0.0001) return false;

        // Cancel downward velocity and prevent being further pushed down by physics
        Vec3 v = player.getDeltaMovement();
        // Only downward speed is zeroed; rising or horizontal motion is left alone.
        if (v.y < 0) {
            player.setDeltaMovement(v.x, 0, v.z);
        }

        // Move player so their feet are just on the surface of the block (server-side teleport)
        player.teleportTo(level, player.getX(), topY, player.getZ(), Collections.emptySet(), player.getYRot(), player.getXRot(), false);
        return true;
    }

    /**
     * Try making the player immune to lava damage for a very short window while they are falling into lava.
     *
     * <p>Applies a short {@link MobEffects#FIRE_RESISTANCE} instance and clears any on-fire state to
     * prevent fire damage during brief contact.
     *
     * @param player the player instance to apply protective effects to (server-side)
     */
    private static void applyProtectiveEffects(ServerPlayer player) {
        // Apply a very short fire-resistance effect so the player can't enter harmful fire damage.
        // Keep the duration tiny so it doesn't persist if the boots are removed.
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 10, 0, false, false, false));
        // Clear remaining fire ticks and reset fall distance so an immediate lava entry won't be damaging.
        player.setRemainingFireTicks(0);
        if (player.isOnFire()) player.clearFire();
        // Cleared on every tick while the boots are worn, so fall damage never builds up across
        // ticks as long as they stay on.
        player.fallDistance = 0.0f;
    }

    /**
     * Give the player a tiny upward nudge (if their vertical velocity is low) to avoid being
     * pushed back down into the fluid layer by normal physics after a conversion.
     *
     * @param player the player to nudge
     */
    private static void nudgeUp(ServerPlayer player) {
        Vec3 v = player.getDeltaMovement();
        // If we're not moving upward enough, give a tiny nudge upward
        double newY = Math.max(v.y, 0.2);
        player.setDeltaMovement(v.x, newY, v.z);
    }

    // ---------------- conversion helpers ----------------

    /**
     * Convert a fluid block at {@code pos} into a safe counterpart (obsidian/blue-ice) if the player
     * may interact there and a suitable fluid is present.
     *
     * <p>This method also optionally enqueues original states into the {@link MeltManager} for
     * timed restoration when the boots are in MELT mode and performs small effects (sound/particles).
     *
     * @param player the player performing the conversion
     * @param level  server level
     * @param mode   active cooling mode
     * @param pos    block position to inspect
     * @return true if a conversion happened
     */
    private static boolean convertAt(ServerPlayer player, ServerLevel level, CoolingMode mode, BlockPos pos) {
        if (!player.mayInteract(level, pos)) return false;
        BlockState state = level.getBlockState(pos);

        boolean isLava = state.getFluidState().getType() == Fluids.LAVA || state.is(Blocks.LAVA);
        // Lava is checked before water, so a block that reports both is treated as lava and
        // becomes obsidian.
        if (isLava) {
            BlockState placed = Blocks.OBSIDIAN.defaultBlockState();
            level.setBlockAndUpdate(pos, placed);
            // play custom icecrack sound to signal conversion
            level.playSound(null, pos, ModSounds.ICECRACK.get(), SoundSource.BLOCKS, 0.6f, 1.0f);
            // Only in MELT mode is the original state queued for restoring; in PERMANENT mode the
            // obsidian or ice stays.
            if (mode == CoolingMode.MELT) {
                // Queue the original state so the melt manager can restore it
                MeltManager.queue(level, pos, state, placed);
            }
            steamFx(level, pos);
            return true;
        }

        // Only the water block itself is frozen: waterlogged blocks and water plants hold water
        // too, and replacing them with ice would destroy them.
        boolean isWater = state.is(Blocks.WATER);
        if (isWater) {
            BlockState placed = Blocks.BLUE_ICE.defaultBlockState();
            level.setBlockAndUpdate(pos, placed);
            // play custom icecrack sound for water -> blue ice
            level.playSound(null, pos, ModSounds.ICECRACK.get(), SoundSource.BLOCKS, 0.6f, 1.0f);
            if (mode == CoolingMode.MELT) {
                // Queue the original state so the melt manager can restore it
                MeltManager.queue(level, pos, state, placed);
            }
            frostFx(level, pos);
            return true;
        }
        return false;
    }

    /**
     * Play subtle steam particles and a hiss sound when lava is converted to obsidian.
     */
    private static void steamFx(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos).add(0, 0.55, 0);
        level.sendParticles(ParticleTypes.CLOUD, center.x, center.y, center.z, 12, 0.25, 0.15, 0.25, 0.01);
        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.7f, 1.0f + level.getRandom().nextFloat() * 0.2f);
    }

    /**
     * Play subtle frost particles and a glass-place sound when water is frozen into blue ice.
     */
    private static void frostFx(ServerLevel level, BlockPos pos) {
        Vec3 center = Vec3.atCenterOf(pos).add(0, 0.55, 0);
        level.sendParticles(ParticleTypes.SNOWFLAKE, center.x, center.y, center.z, 10, 0.25, 0.15, 0.25, 0.01);
        level.playSound(null, pos, SoundEvents.GLASS_PLACE, SoundSource.BLOCKS, 0.55f, 1.2f + level.getRandom().nextFloat() * 0.2f);
    }

    // ---------------- forward-column offsets ----------------

    /**
     * Compute the X offset for the forward column based on the player's horizontal look direction.
     *
     * <p>Returns -1, 0, or 1 depending on look X component magnitude and sign.
     *
     * @param player the player
     * @return forward column X offset
     */
    private static int frontOffsetX(ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        // A look component smaller than 0.25 counts as zero, so looking at a shallow angle from an
        // axis gives one offset and looking diagonally gives both.
        if (Math.abs(look.x) < 0.25) return 0;
        return look.x > 0 ? 1 : -1;
    }

    /**
     * Compute the Z offset for the forward column based on the player's horizontal look direction.
     *
     * <p>Returns -1, 0, or 1 depending on look Z component magnitude and sign.
     *
     * @param player the player
     * @return forward column Z offset
     */
    private static int frontOffsetZ(ServerPlayer player) {
        Vec3 look = player.getLookAngle();
        if (Math.abs(look.z) < 0.25) return 0;
        return look.z > 0 ? 1 : -1;
    }

    /**
     * When the player jumps, increase upward velocity by {@code JUMP_BOOST_MULTIPLIER}.
     * <p>
     * This makes jumps feel more powerful while wearing the boots.
     */
    public void onLivingJump(LivingEvent.LivingJumpEvent e) {
        if (!(e.getEntity() instanceof Player player)) return;
        if (player.isSpectator()) return;

        // only apply if player is wearing the cooling boots
        if (player.getItemBySlot(EquipmentSlot.FEET).getItem() != ModItems.COOLING_BOOTS.get()) return;

        Vec3 motion = player.getDeltaMovement();
        // boost vertical component if moving upward (normal jumps). If player is falling, don't alter.
        if (motion.y <= 0) return;

        double boostedY = motion.y * JUMP_BOOST_MULTIPLIER;

        // Horizontal-aware sprint jump handling: if the player is sprinting (or has horizontal speed),
        // compute a launch angle of 66° (66° above horizontal => 24° from vertical) while preserving
        // or increasing horizontal speed. The horizontal speed is always greater-or-equal to the
        // original jump to prevent slowdowns.
        double horizontalSpeed = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        // Horizontal speed above 0.1 counts as sprinting even when the sprint flag is not set.
        boolean sprinting = player.isSprinting() || horizontalSpeed > SPRINT_HORIZONTAL_THRESHOLD;

        Vec3 newVelocity;
        if (!sprinting) {
            // Non-sprinting jumps: only boost vertical motion
            newVelocity = new Vec3(motion.x, boostedY, motion.z);
        } else {
            // Determine horizontals direction (planar). If horizontalSpeed is nearly zero, derive
            // direction from player facing so a sprint yaw-only still pushes the player forward.
            Vec3 horizontalDir;
            if (horizontalSpeed > 1e-6) {
                horizontalDir = new Vec3(motion.x / horizontalSpeed, 0, motion.z / horizontalSpeed);
            } else {
                float yawRad = (float) Math.toRadians(player.getYRot());
                // Uses the yaw convention of facing -sin on X and +cos on Z, so yaw 0 gives +Z.
                horizontalDir = new Vec3(-Math.sin(yawRad), 0, Math.cos(yawRad));
            }

            // Horizontal speed giving the configured launch angle:
            // tan(theta) = vy / vx  => vx = vy / tan(theta)
            double requiredHorizontal = boostedY / Math.tan(Math.toRadians(SPRINT_JUMP_ANGLE_DEGREES));

            // Never go slower than the original horizontal speed.
            double chosenHorizontal = Math.max(horizontalSpeed, requiredHorizontal);

            newVelocity = new Vec3(horizontalDir.x * chosenHorizontal, boostedY, horizontalDir.z * chosenHorizontal);
        }

        player.setDeltaMovement(newVelocity);

        // Ensure client is immediately updated with new horizontal velocity to prevent desync stutter
        if (player instanceof ServerPlayer sp) {
            // Velocity is normally decided on the client, so this packet pushes the server-side
            // change to the client straight away.
            sp.connection.send(new ClientboundSetEntityMotionPacket(sp));
        }
    }


    /**
     * Apply a simple movement speed bonus while the boots are active.
     */
    private static void applyMovementBonus(ServerPlayer player) {
        try {
            // Reapply base movement speed multiplier (33% faster than original)
            AttributeInstance mvAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
            if (mvAttr != null) {
                UUID id = player.getUUID();
                // Capture original base once (vanilla base ≈ 0.1). It is kept in the player's saved
                // data too: the boosted base value is saved with the player, and after a restart
                // must not be taken for the original.
                CompoundTag saved = player.getPersistentData();
                ORIGINAL_BASE_MOVE_SPEED.putIfAbsent(id, saved.getDoubleOr(ORIGINAL_MOVE_SPEED_TAG, mvAttr.getBaseValue()));
                double original = ORIGINAL_BASE_MOVE_SPEED.getOrDefault(id, mvAttr.getBaseValue());
                saved.putDouble(ORIGINAL_MOVE_SPEED_TAG, original);
                double desired = original * BOOTS_SPEED_MULTIPLIER;
                // Avoid unnecessary writes if unchanged
                if (Math.abs(mvAttr.getBaseValue() - desired) > 1.0e-6) {
                    mvAttr.setBaseValue(desired);
                }
            }
        } catch (Throwable ignored) {
            // If attributes don't exist or API not available, do nothing.
        }
        // Try to set PlayerAbilities walk speed (keeps prior value if API not found)
        try {
            Object abilities = player.getAbilities();
            Float cur = readWalkSpeed(abilities);
            // A null read still attempts the write, and the client is synced only when a setter
            // was actually found and invoked.
            if ((cur == null || Math.abs(cur - BOOTS_WALK_SPEED) > 0.0001f) && writeWalkSpeed(abilities, BOOTS_WALK_SPEED)) {
                syncAbilities(player);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Restore movement speed to defaults when boots are removed.
     */
    private static void resetMovementBonus(ServerPlayer player) {
        try {
            AttributeInstance mvAttr = player.getAttribute(Attributes.MOVEMENT_SPEED);
            // Restore original base movement speed if we have it
            Double original = ORIGINAL_BASE_MOVE_SPEED.remove(player.getUUID());
            player.getPersistentData().remove(ORIGINAL_MOVE_SPEED_TAG);
            // When no original was stored the base value is left untouched, so a player who never
            // wore the boots keeps their attribute as it is.
            if (mvAttr != null && original != null) {
                if (Math.abs(mvAttr.getBaseValue() - original) > 1.0e-6) {
                    mvAttr.setBaseValue(original);
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            Object abilities = player.getAbilities();
            Float cur = readWalkSpeed(abilities);
            // A value of null means the walk speed could not be read, and in that case nothing is
            // written back.
            if (cur != null && Math.abs(cur - DEFAULT_WALK_SPEED) > 0.0001f) {
                if (writeWalkSpeed(abilities, DEFAULT_WALK_SPEED)) {
                    syncAbilities(player);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // ---------------- reflection helpers (to remain compatible across MC versions) ----------------

    /**
     * Read the current walk/walking speed from an abilities object using best-effort reflection.
     *
     * @param abilities the obtained abilities object
     * @return Float speed value or null if unavailable
     */
    private static Float readWalkSpeed(Object abilities) {
        // The getter names are tried in order and the first one that returns a Number is used; any
        // failure simply moves on to the next name.
        for (String m : new String[]{"getWalkSpeed", "getWalkingSpeed"}) {
            try {
                Object v = abilities.getClass().getMethod(m).invoke(abilities);
                if (v instanceof Number n) return n.floatValue();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Write a new walk/walking speed into the abilities object using best-effort reflection.
     *
     * @param abilities the abilities object
     * @param value desired walk speed
     * @return true if a setter was found and invoked
     */
    private static boolean writeWalkSpeed(Object abilities, float value) {
        for (String m : new String[]{"setWalkSpeed", "setWalkingSpeed"}) {
            try {
                // Returns after the first setter that doesn't throw, so only one of the two names
                // is ever called.
                abilities.getClass().getMethod(m, float.class).invoke(abilities, value);
                return true;
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    /**
     * Synchronize abilities to the client using common update methods exposed across versions.
     *
     * @param player the player whose abilities should be synced
     */
    private static void syncAbilities(ServerPlayer player) {
        for (String m : new String[]{"onUpdateAbilities", "sendAbilitiesUpdate", "sendPlayerAbilities"}) {
            try {
                // Only the first sync method that succeeds is invoked; if none exist, the client
                // is not told about the change.
                player.getClass().getMethod(m).invoke(player);
                return;
            } catch (Throwable ignored) {
            }
        }
    }
}
