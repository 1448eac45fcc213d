/*
 * Switchable built from an Entity2 that copies its fallDistance into fallSpeed at construction,
 * along with a flying flag. setFallSpeed changes only this copy, not the entity's own field.
 */
package net;

public class WorldMotion extends Switchable {
    private Entity2 world;
    private float fallSpeed;
    private boolean flying;

    public WorldMotion(Entity2 world, boolean flying) {
        this.world = world;
        // Reads the field directly, so a null entity throws here.
        fallSpeed = world.fallDistance;
        this.flying = flying;
    }

    /**
     * Leaves flying false.
     */
    public WorldMotion(Entity2 world) {
        this.world = world;
        fallSpeed = world.fallDistance;
    }

    public Entity2 getWorld() {
        return world;
    }

    public float getFallSpeed() {
        return fallSpeed;
    }

    public void setFallSpeed(float value) {
        fallSpeed = value;
    }

    public boolean isFlying() {
        return flying;
    }
}
