/*
 * Packet holding a Difficulty2 mode and a boolean flag; process hands itself to the handler's
 * visit method.
 */
package net;

import java.io.IOException;

public class ModeFlagPacket implements Codec<EntityVisitor>
{
    private Difficulty2 mode;
    private boolean enabled;

    public ModeFlagPacket()
    {
    }

    public ModeFlagPacket(Difficulty2 modeIn, boolean enabledIn)
    {
        this.mode = modeIn;
        this.enabled = enabledIn;
    }

    public void process(EntityVisitor handler)
    {
        handler.visit(this);
    }

    public void read(PacketBuffer buf) throws IOException
    {
        // Only the mode travels, as one unsigned byte, so enabled stays false on a packet that was
        // made with the no-argument constructor and then read.
        this.mode = Difficulty2.fromId(buf.readUnsignedByte());
    }

    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeByte(this.mode.getId());
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public Difficulty2 getMode()
    {
        return this.mode;
    }
}
