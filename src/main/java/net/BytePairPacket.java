/*
 * A network packet carrying two int values, each written as a single byte. read fills them in the
 * same order that write emits them, and process hands the packet to a Visitor.
 */
package net;

import java.io.IOException;

public class BytePairPacket implements Codec<Visitor>
{
    private int first;
    private int second;

    public BytePairPacket() {}

    public BytePairPacket(int firstIn, int secondIn)
    {
        this.first = firstIn;
        this.second = secondIn;
    }

    @Override
    public void process(Visitor handler)
    {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        // Reads must follow write's order, first then second, or the two values swap.
        this.first = buf.readByte();
        this.second = buf.readByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeByte(this.first);
        buf.writeByte(this.second);
    }

    public int getFirst()
    {
        return this.first;
    }

    public int getSecond()
    {
        return this.second;
    }
}
