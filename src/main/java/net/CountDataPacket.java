/*
 * Switchable message holding an item count, a damage value and a flag; count and damage can be
 * changed after construction, the flag cannot.
 */
package net;

public class CountDataPacket extends Switchable {
    private int damage;
    private int count;
    private boolean enabled5;

    /**
     * Argument order is count, damage, flag, unlike the field order.
     */
    public CountDataPacket(int count, int damage, boolean enabled5) {
        this.count = count;
        this.damage = damage;
        this.enabled5 = enabled5;
    }

    public int getDamage() {
        return damage;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled5() {
        return enabled5;
    }

    public void setDamage(int val) {
        this.damage = val;
    }

    public void setCount(int val) {
        this.count = val;
    }
}
