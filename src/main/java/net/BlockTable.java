/*
 * Holds a batch of chunk columns (chunk x, chunk z, a 16-bit mask and payload bytes) and moves
 * them to and from a PacketBuffer. The list constructor builds each entry with
 * ChunkPacket.buildChunkData. read and write use the same layout: the wide flag, the count, all
 * headers, then all payloads. Because payload sizes are not sent, read works them out from each
 * mask's bit count. One wide flag covers every entry.
 */
package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BlockTable implements Codec<EntityVisitor> {

    private int[] ids;
    private int[] levels;
    private ChunkData2[] parts;
    private boolean wide;

    public BlockTable() {
    }

    /**
     * The list must not be empty, because the wide flag is taken from the first chunk's world.
     */
    public BlockTable(List<Chunk> list) {
        int size = list.size();
        this.ids = new int[size];
        this.levels = new int[size];
        this.parts = new ChunkData2[size];
        // wide is true when the provider has no ceiling. It is passed to every buildChunkData call
        // and to computeDataSize on read.
        this.wide = !list.get(0).getWorld().provider.hasCeiling();
        for (int i = 0; i < size; i++) {
            Chunk chunk = list.get(i);
            ChunkData2 part = ChunkPacket.buildChunkData(chunk, true, this.wide, 65535);

            this.ids[i] = chunk.xPosition;
            this.levels[i] = chunk.zPosition;
            this.parts[i] = part;
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.wide = buf.readBoolean();
        int size = buf.readVarInt();
        // A negative count is rejected before any list is filled.
        if (size < 0) {
            throw new IOException("Invalid chunk count: " + size);
        }
        List<Integer> idList = new ArrayList<Integer>();
        List<Integer> levelList = new ArrayList<Integer>();
        List<ChunkData2> partList = new ArrayList<ChunkData2>();

        // Every header is read before any payload bytes, matching the two-pass order in write.
        for (int i = 0; i < size; i++) {
            idList.add(buf.readInt());
            levelList.add(buf.readInt());
            ChunkData2 part = new ChunkData2();
            // Masking keeps the short unsigned, so a wire value of -1 becomes 65535.
            part.length = buf.readShort() & 0xFFFF;
            partList.add(part);
        }

        int count = partList.size();
        this.ids = new int[count];
        this.levels = new int[count];
        this.parts = new ChunkData2[count];
        for (int i = 0; i < count; i++) {
            this.ids[i] = idList.get(i);
            this.levels[i] = levelList.get(i);
            this.parts[i] = partList.get(i);
        }

        for (int i = 0; i < count; i++) {
            // The payload length comes from how many mask bits are set. For example, mask 0x000F
            // has 4 bits set, so computeDataSize(4, wide, true) bytes are read.
            this.parts[i].data = new byte[ChunkPacket.computeDataSize(Integer.bitCount(this.parts[i].length), this.wide, true)];
            buf.readBytes(this.parts[i].data);
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeBoolean(this.wide);
        // The count written here must equal ids.length, which holds whenever the three arrays were
        // filled together by the constructor or by read.
        buf.writeVarInt(this.parts.length);
        for (int i = 0; i < this.ids.length; i++) {
            buf.writeInt(this.ids[i]);
            buf.writeInt(this.levels[i]);
            buf.writeShort((short) (this.parts[i].length & 0xFFFF));
        }

        for (int i = 0; i < this.ids.length; i++) {
            buf.writeBytes(this.parts[i].data);
        }
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    public int getId(int i) {
        return this.ids[i];
    }

    public int getLevel(int i) {
        return this.levels[i];
    }

    public int size() {
        return this.ids.length;
    }

    public byte[] getBytes(int i) {
        return this.parts[i].data;
    }

    /**
     * This returns the 16-bit mask, which is stored in the part's length field.
     */
    public int getMask(int i) {
        return this.parts[i].length;
    }
}
