// Stand-in for the Cooling Boots mod.
package net.minecraft.world.entity.player;

public class Abilities {
    private float walkingSpeed = 0.1f;

    public float getWalkingSpeed() {
        return walkingSpeed;
    }

    public void setWalkingSpeed(float speed) {
        walkingSpeed = speed;
    }
}
