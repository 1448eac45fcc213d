/*
 * Carries a sequence number and three enum values between the network layer and an EntityVisitor.
 * read and write use the same field order: an int, two unsigned bytes and a string. process hands
 * the packet to the visitor.
 */
package net;

import java.io.IOException;

public class PlayerActionPacket implements Codec<EntityVisitor> {
    private int sequence;
    private Difficulty2 action;
    private GameMode hand;
    private OptionKind data;

    public PlayerActionPacket() {
    }

    public PlayerActionPacket(int sequence, Difficulty2 action, OptionKind data, GameMode hand) {
        this.sequence = sequence;
        this.action = action;
        this.hand = hand;
        this.data = data;
    }

    @Override
    public void process(EntityVisitor handler) {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.sequence = buffer.readInt();
        // Both enums travel as their one-byte ids, matching the getId values that write sends.
        this.action = Difficulty2.fromId(buffer.readUnsignedByte());
        this.hand = GameMode.fromId(buffer.readUnsignedByte());
        // The string is read with a 16-char limit. When fromName yields null, data falls back to
        // OptionKind.primary, so a packet filled by read always has non-null data for write's
        // getLabel call.
        this.data = OptionKind.fromName(buffer.readString(16));

        if (this.data == null) {
            this.data = OptionKind.primary;
        }
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeInt(this.sequence);
        buffer.writeByte(this.action.getId());
        buffer.writeByte(this.hand.getId());
        buffer.writeString(this.data.getLabel());
    }

    public int getSequence() {
        return this.sequence;
    }

    public Difficulty2 getAction() {
        return this.action;
    }

    public GameMode getHand() {
        return this.hand;
    }

    public OptionKind getData() {
        return this.data;
    }
}
