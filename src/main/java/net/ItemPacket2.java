/*
 * Carries a single ChatComponent over the network: read and write move it through PacketBuffer as
 * an identifier, and process passes the packet to an EntityVisitor, which can then read the value
 * through getItem.
 */
package net;

import java.io.IOException;

public class ItemPacket2 implements Codec<EntityVisitor>
{
    private ChatComponent item;

    public ItemPacket2()
    {
    }

    public ItemPacket2(ChatComponent item)
    {
        this.item = item;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.item = buf.readIdentifier();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeIdentifier(this.item);
    }

    @Override
    public void process(EntityVisitor handler)
    {
        handler.visit(this);
    }

    public ChatComponent getItem()
    {
        return this.item;
    }
}
