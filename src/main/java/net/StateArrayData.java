/*
 * Holds a chunk position and an array of block-data holders, and moves them to and from a packet
 * buffer. The layout is two ints for the position, a varint count, then a short and a varint state
 * id for each entry. read rejects a negative count, and process passes the object to a visitor.
 */
package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StateArrayData implements Codec<EntityVisitor>
{
    private ChunkPos size;
    private BlockDataHolder[] sections;

    public StateArrayData()
    {
    }

    /**
     * Uses only the first size entries of ele, so ele must hold at least that many or the loop
     * throws.
     */
    public StateArrayData(int size, short[] ele, Chunk arr)
    {
        this.size = new ChunkPos(arr.xPosition, arr.zPosition);

        this.sections = new BlockDataHolder[size];

        for (int i = 0; i < this.sections.length; ++i)
        {
            this.sections[i] = new BlockDataHolder(this, ele[i], arr);
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.size = new ChunkPos(buf.readInt(), buf.readInt());
        int count = buf.readVarInt();

        if (count < 0)
        {
            throw new IOException("Invalid section count: " + count);
        }

        List<BlockDataHolder> list = new ArrayList<BlockDataHolder>();

        for (int i = 0; i < count; ++i)
        {
            // The short must be read before the state id to match write's order for each entry.
            list.add(new BlockDataHolder(this, buf.readShort(), (PropertyHolder)Block.STATE_ID_MAP.getByValue(buf.readVarInt())));
        }

        this.sections = list.toArray(new BlockDataHolder[list.size()]);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeInt(this.size.chunkX);
        buf.writeInt(this.size.chunkZ);
        buf.writeVarInt(this.sections.length);

        for (BlockDataHolder holder : this.sections)
        {
            buf.writeShort(holder.getData());
            buf.writeVarInt(Block.STATE_ID_MAP.getId(holder.getState()));
        }
    }

    @Override
    public void process(EntityVisitor handler)
    {
        handler.visit(this);
    }

    public BlockDataHolder[] getSections()
    {
        return this.sections;
    }

    /**
     * Static accessor for the private position of a given instance.
     */
    static ChunkPos getSize(StateArrayData data)
    {
        return data.size;
    }
}
