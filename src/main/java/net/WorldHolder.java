/*
 * Switchable holding one Entity2 reference fixed at construction.
 */
package net;

public class WorldHolder extends Switchable {
    private Entity2 world;

    public WorldHolder(Entity2 world) {
        this.world = world;
    }

    public Entity2 getWorld() {
        return world;
    }
}
