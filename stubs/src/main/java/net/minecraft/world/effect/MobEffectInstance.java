// Stand-in for the Cooling Boots mod.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public class MobEffectInstance {
    private final Identifier effect;
    private int duration;

    /** The stand-in shows no effect particles or icons, so amplifier and the display flags are not kept. */
    public MobEffectInstance(Identifier effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
    }

    public Identifier getEffect() {
        return effect;
    }

    /** Counts down one tick; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }
}
