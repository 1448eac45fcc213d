/*
 * Carries a pair of integer coordinates as a codec message. The no-argument constructor leaves
 * both at 0 until read fills them from the buffer. Handling goes back through the visitor passed
 * to process.
 */
package net;

import java.io.IOException;

public class BlockPosPacket implements Codec<EntityVisitor> {
    private int x;
    private int y;

    /**
     * Used when decoding: x and y stay 0 until read is called.
     */
    public BlockPosPacket() {
    }

    public BlockPosPacket(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // Fields are read in the same order write emits them (x then y), so the two methods must
        // change together.
        this.x = buffer.readVarInt();
        this.y = buffer.readVarInt();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeVarInt(this.x);
        buffer.writeVarInt(this.y);
    }

    @Override
    public void process(EntityVisitor visitor) {
        // Double dispatch: the visitor's own visit overload for this type does the handling.
        visitor.visit(this);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }
}
