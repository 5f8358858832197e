// Stand-in for the Cooling Boots mod.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS,
    PLAYERS
}
