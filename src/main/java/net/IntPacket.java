/*
 * Packet carrying one int, written and read as a VarInt in the same order; process hands it to the
 * visitor's matching visit overload.
 */
package net;

import java.io.IOException;

public class IntPacket implements Codec<EntityVisitor> {

    private int value;

    /**
     * Used before read fills in the value.
     */
    public IntPacket() {
    }

    public IntPacket(int value) {
        this.value = value;
    }

    @Override
    public void process(EntityVisitor entityVisitor) {
        entityVisitor.visit(this);
    }

    @Override
    public void read(PacketBuffer io) throws IOException {
        this.value = io.readVarInt();
    }

    @Override
    public void write(PacketBuffer io) throws IOException {
        io.writeVarInt(this.value);
    }

    public int getValue() {
        return this.value;
    }
}
