/*
 * Packet for using an item on a block, carrying the hand, the block position and the side that was
 * hit. read and write handle the fields in the same order (hand, then position, then direction),
 * so any change to one must be mirrored in the other.
 */
package net;

import java.io.IOException;

public class ItemUsePacket implements Codec<Visitor> {
    private BlockPos pos;
    private Direction direction;
    private HandType hand;

    public ItemUsePacket() {
    }

    public ItemUsePacket(HandType hand, BlockPos pos, Direction direction) {
        this.hand = hand;
        this.pos = pos;
        this.direction = direction;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.hand = buf.readEnum(HandType.class);
        this.pos = buf.readWrappedLong();
        this.direction = Direction.byIndex(buf.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeEnum(this.hand);
        buf.writeWrappedLong(this.pos);
        // The direction goes out as its index in one byte and is read back through
        // Direction.byIndex.
        buf.writeByte(this.direction.getIndex());
    }

    @Override
    public void process(Visitor handler) {
        handler.visit(this);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Direction getDirection() {
        return this.direction;
    }

    public HandType getHand() {
        return this.hand;
    }
}
