/*
 * Carries a single int as a network payload, writing and reading it as a variable-length int;
 * process hands the payload to a PacketVisitor, which reads it through getValue.
 */
package net;

import java.io.IOException;

public class IntPayload implements Codec<PacketVisitor> {

    private int value;

    public IntPayload() {
    }

    public IntPayload(int value) {
        this.value = value;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        value = buf.readVarInt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(value);
    }

    @Override
    public void process(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public int getValue() {
        return value;
    }
}
