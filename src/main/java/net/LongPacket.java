/*
 * Carries a single long between a PacketBuffer and a ClientListener. read and write move the value
 * as one 8-byte long, and process hands the packet to onEventA, where getValue exposes it.
 */
package net;

import java.io.IOException;

public class LongPacket implements Codec<ClientListener> {
    private long value;
    private static String[] strings;

    static {
        if (getStrings() != null) {
            setStrings(new String[3]);
        }
    }

    /**
     * With this constructor, value stays 0 until read fills it.
     */
    public LongPacket() {
    }

    public LongPacket(long value) {
        String[] currentStrings = getStrings();
        this.value = value;
        if (currentStrings != null) {
            Entity2.setStrings(new String[5]);
        }
    }

    @Override
    public void read(PacketBuffer packetBuffer) throws IOException {
        this.value = packetBuffer.readLong();
    }

    @Override
    public void write(PacketBuffer packetBuffer) throws IOException {
        packetBuffer.writeLong(this.value);
    }

    @Override
    public void process(ClientListener clientListener) {
        clientListener.onEventA(this);
    }

    public long getValue() {
        return this.value;
    }

    public static void setStrings(String[] newStrings) {
        strings = newStrings;
    }

    public static String[] getStrings() {
        return strings;
    }
}
