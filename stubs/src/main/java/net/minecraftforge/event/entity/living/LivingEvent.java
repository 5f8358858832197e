// Stand-in for the Cooling Boots mod.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingEvent {
    private final LivingEntity entity;

    public LivingEvent(LivingEntity entity) {
        this.entity = entity;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    /** Posted after an entity's jump has set its motion. */
    public static final class LivingJumpEvent extends LivingEvent {
        public static final EventBus<LivingJumpEvent> BUS = new EventBus<>();

        public LivingJumpEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
