/*
 * Packet carrying two chat components: read and write move them through the buffer in one fixed
 * order, first then second, and process hands the whole packet to the visitor.
 */
package net;

import java.io.IOException;

public class PairPacket implements Codec<EntityVisitor>
{
    private ChatComponent first;
    private ChatComponent second;

    public PairPacket() {
    }

    /**
     * Sets only the first component; the second stays null until read fills it.
     */
    public PairPacket(ChatComponent target) {
        this.first = target;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // Must follow the same order as write, or the two fields come back swapped.
        this.first = buf.readIdentifier();
        this.second = buf.readIdentifier();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeIdentifier(this.first);
        buf.writeIdentifier(this.second);
    }

    @Override
    public void process(EntityVisitor handler) {
        handler.visit(this);
    }

    public ChatComponent getFirst() {
        return this.first;
    }
    public ChatComponent getSecond() {
        return this.second;
    }
}
