/*
 * Switchable holding one health value fixed at construction.
 */
package net;

public class HealthPacket extends Switchable {
    private float health;

    public HealthPacket(float health) {
        this.health = health;
    }

    public float getHealth() {
        return health;
    }
}
