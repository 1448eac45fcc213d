package net;

import java.io.IOException;

public class ByteMessage implements Codec<EntityVisitor>
{
    private int value;

    public ByteMessage()
    {
    }

    public ByteMessage(int value)
    {
        this.value = value;
    }

    public void process(EntityVisitor handler)
    {
        handler.visit(this);
    }

    public void read(PacketBuffer buf) throws IOException
    {
        this.value = buf.readUnsignedByte();
    }

    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeByte(this.value);
    }
}
