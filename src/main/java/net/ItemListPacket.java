/*
 * Packet carrying a window id and a list of data entries, processed by an EntityVisitor. When
 * built from a TypedDataMap, isFull chooses between copying every entry and taking the map's dirty
 * entries through takeDirty. read and write use the same layout: a var-int id followed by the
 * TypedDataMap list encoding.
 */
package net;

import java.io.IOException;
import java.util.List;

public class ItemListPacket implements Codec<EntityVisitor>
{
    private int windowId;
    private List<FlaggedValue> items;

    public ItemListPacket() {}

    public ItemListPacket(int windowId, TypedDataMap map, boolean isFull)
    {
        this.windowId = windowId;

        if (isFull)
        {
            this.items = map.copyEntries();
        }
        else
        {
            this.items = map.takeDirty();
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.windowId = buf.readVarInt();
        this.items = TypedDataMap.readList(buf);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException
    {
        buffer.writeVarInt(this.windowId);
        TypedDataMap.writeList(this.items, buffer);
    }

    @Override
    public void process(EntityVisitor visitor)
    {
        visitor.visit(this);
    }

    public List<FlaggedValue> getItems()
    {
        return this.items;
    }

    public int getWindowId()
    {
        return this.windowId;
    }
}
