// Stand-in for the Cooling Boots mod.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final double GRAVITY = 0.08;
    private static final double AIR_DRAG = 0.98;
    private static final double HORIZONTAL_DRAG = 0.91;

    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    /** What mods keep with the entity; the game saves it with the entity. */
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean sprinting;
    private int remainingFireTicks;
    public double fallDistance;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** A player's box: 0.6 wide and 1.8 high, standing on its position. */
    public AABB getBoundingBox() {
        // Every entity and pose gets a standing player's size here.
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /** Where the entity looks: yaw 0 faces +Z, yaw 90 faces -X, pitch 90 looks straight down. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /**
     * Always false here, where the game gives true for spectators.
     */
    public boolean isSpectator() {
        return false;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    /**
     * Moves by the motion, landing on the first solid block met on the way down (which ends the
     * fall), then lets gravity and drag act on the motion.
     */
    public void move() {
        Vec3 v = deltaMovement;
        double newY = y + v.y;
        boolean landed = false;
        if (v.y <= 0) {
            // Only the block column under the centre is checked, with no sideways walls, where the
            // game collides the whole box.
            for (int blockY = Mth.floor(y) - 1; blockY >= Mth.floor(newY - 1.0E-7) && !landed; blockY--) {
                if (level.getBlockState(BlockPos.containing(x, blockY, z)).isSolid()) {
                    newY = blockY + 1;
                    landed = true;
                }
            }
        }
        // Landing only zeroes the fall here; the game first deals fall damage from it.
        fallDistance = landed ? 0 : fallDistance + Math.max(0, y - newY);
        setPos(x + v.x, newY, z + v.z);
        // The 0.91 drag applies on the ground too, where the game uses the block's slipperiness
        // times 0.91, and gravity acts here rather than in travel.
        deltaMovement = new Vec3(v.x * HORIZONTAL_DRAG, landed ? 0 : (v.y - GRAVITY) * AIR_DRAG, v.z * HORIZONTAL_DRAG);
    }
}
