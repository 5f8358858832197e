// Stand-in for the Cooling Boots mod.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private static final double JUMP_POWER = 0.42;
    private static final double SPRINT_JUMP_PUSH = 0.2;

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Identifier, MobEffectInstance> effects = new LinkedHashMap<>();
    private final AttributeInstance movementSpeed = new AttributeInstance(0.1);

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces an effect of the same kind outright; the game merges, keeping the longer or
        // stronger one, and can refuse.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    /** Null for an attribute the entity does not have. */
    public AttributeInstance getAttribute(Identifier attribute) {
        // Only movement speed exists here; the game gives every living entity a full attribute
        // set.
        return attribute.equals(Attributes.MOVEMENT_SPEED) ? movementSpeed : null;
    }

    protected void tickEffects() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    /** Sets the upward motion of a jump, pushed forward when sprinting, and posts the jump event. */
    public void jumpFromGround() {
        Vec3 v = getDeltaMovement();
        double yaw = Math.toRadians(getYRot());
        double push = isSprinting() ? SPRINT_JUMP_PUSH : 0;
        setDeltaMovement(v.x - Math.sin(yaw) * push, Math.max(JUMP_POWER, v.y), v.z + Math.cos(yaw) * push);
        LivingEvent.LivingJumpEvent.BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
}
