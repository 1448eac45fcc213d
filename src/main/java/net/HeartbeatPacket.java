/*
 * Switchable subclass with no fields; only its type distinguishes it.
 */
package net;

public class HeartbeatPacket extends Switchable {
    public HeartbeatPacket() {
    }
}
