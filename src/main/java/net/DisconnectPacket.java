/*
 * Switchable subclass with no fields; only its type distinguishes it.
 */
package net;

public class DisconnectPacket extends Switchable {
    public DisconnectPacket() {
    }
}
