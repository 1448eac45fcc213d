/*
 * Packet that carries a single block position, encoded as one wrapped long, and hands itself to
 * the listener's visit overload for this type.
 */
package net;

import java.io.IOException;

public class PacketBlockPos
implements Codec<EntityVisitor> {
    private BlockPos pos;

    /**
     * This constructor leaves pos null until read fills it from a buffer.
     */
    public PacketBlockPos() {
    }

    public PacketBlockPos(BlockPos blockPos) {
        this.pos = blockPos;
    }

    @Override
    public void process(EntityVisitor serverPlayPacketListener) {
        serverPlayPacketListener.visit(this);
    }

    @Override
    public void read(PacketBuffer packetByteBuf) throws IOException {
        this.pos = packetByteBuf.readWrappedLong();
    }

    @Override
    public void write(PacketBuffer packetByteBuf) throws IOException {
        packetByteBuf.writeWrappedLong(this.pos);
    }

    public BlockPos getPos() {
        return this.pos;
    }
}
