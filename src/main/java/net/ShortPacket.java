package net;

import java.io.IOException;

public class ShortPacket implements Codec<Visitor>
{
    private int value;

    public ShortPacket()
    {
    }

    public ShortPacket(int value)
    {
        this.value = value;
    }

    public void read(PacketBuffer buf) throws IOException
    {
        this.value = buf.readShort();
    }

    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeShort(this.value);
    }

    public void process(Visitor handler)
    {
        handler.visit(this);
    }

    public int getValue()
    {
        // Returns the last value read or set in the constructor.
        return this.value;
    }
}
