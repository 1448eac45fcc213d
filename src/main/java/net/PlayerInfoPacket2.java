/*
 * Packet of a name, a level, a chat visibility mode, a flag and an index, processed by a Visitor.
 * Fields travel in a fixed order: string, signed byte, mode id byte, boolean, unsigned byte. read
 * and write must keep that order to stay compatible.
 */
package net;

import java.io.IOException;

public class PlayerInfoPacket2 implements Codec<Visitor>
{
    private String name;
    private int level;
    private ChatVisibility mode;
    private boolean enabled;
    private int index;

    public PlayerInfoPacket2() {}

    public PlayerInfoPacket2(String name, int level, ChatVisibility mode, boolean enabled, int index)
    {
        this.name = name;
        this.level = level;
        this.mode = mode;
        this.enabled = enabled;
        this.index = index;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        // The argument caps the accepted name length at 7.
        this.name = buf.readString(7);
        this.level = buf.readByte();
        this.mode = ChatVisibility.byId(buf.readByte());
        this.enabled = buf.readBoolean();
        // Read unsigned, so index values 0 to 255 round-trip; level is read signed, so writing 200
        // comes back as -56.
        this.index = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException
    {
        buffer.writeString(this.name);
        buffer.writeByte(this.level);
        // mode must be non-null here, or getId throws.
        buffer.writeByte(this.mode.getId());
        buffer.writeBoolean(this.enabled);
        buffer.writeByte(this.index);
    }

    @Override
    public void process(Visitor handler)
    {
        handler.visit(this);
    }

    public String getName()
    {
        return this.name;
    }

    public ChatVisibility getMode()
    {
        return this.mode;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public int getIndex()
    {
        return this.index;
    }
}
