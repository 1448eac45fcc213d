/*
 * A title packet holding an action, a chat payload and three timing values. read and write choose
 * fields by the action: TITLE and SUBTITLE carry the payload, and TIMES carries fade-in, stay and
 * fade-out. A non-null array from ValuePacket.getData switches both methods to a different layout.
 * process hands the packet to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class TitlePacket implements Codec<EntityVisitor>
{
    private TitleAction mode;
    private ChatComponent payload;
    private int fadeIn;
    private int stay;
    private int fadeOut;

    public TitlePacket() {}

    public TitlePacket(TitleAction modeIn, ChatComponent titleIn)
    {
        // The timings default to -1 when only a message is given.
        this(modeIn, titleIn, -1, -1, -1);
    }

    public TitlePacket(int fadeInTime, int displayTime, int fadeOutTime)
    {
        // The payload is null here, and only the three timings matter for TIMES.
        this(TitleAction.TIMES, (ChatComponent)null, fadeInTime, displayTime, fadeOutTime);
    }

    public TitlePacket(TitleAction typeIn, ChatComponent messageIn, int fadeInTime, int displayTime, int fadeOutTime)
    {
        this.mode = typeIn;
        this.payload = messageIn;
        this.fadeIn = fadeInTime;
        this.stay = displayTime;
        this.fadeOut = fadeOutTime;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        int[] data = ValuePacket.getData();
        this.mode = buf.readEnum(TitleAction.class);

        try
        {
            // The payload is read for TITLE and SUBTITLE, or for any action when the flag array is
            // present.
            if (data != null || this.mode == TitleAction.TITLE || this.mode == TitleAction.SUBTITLE)
            {
                this.payload = buf.readIdentifier();
            }

            // a non-null flag array switches to the reduced layout: payload and fade-out only
            if (data != null)
            {
                this.fadeOut = buf.readInt();
            }
            else if (this.mode == TitleAction.TIMES)
            {
                // The three timings follow in the order write emits them: fade-in, stay, fade-out.
                this.fadeIn = buf.readInt();
                this.stay = buf.readInt();
                this.fadeOut = buf.readInt();
            }
        }
        catch (IOException ioexception)
        {
            throw unwrapIo(ioexception);
        }
    }

    /**
     * Returns the exception unchanged, so the catch rethrows the original.
     */
    private static IOException unwrapIo(IOException e) {
        return e;
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        int[] data = ValuePacket.getData();

        try
        {
            // The action is written only when no flag array is present.
            if (data == null)
            {
                buf.writeEnum(this.mode);
            }

            if (data != null || this.mode == TitleAction.TITLE || this.mode == TitleAction.SUBTITLE)
            {
                buf.writeIdentifier(this.payload);
            }

            // The timings are written for TIMES whether or not the flag array is present.
            if (this.mode == TitleAction.TIMES)
            {
                buf.writeInt(this.fadeIn);
                buf.writeInt(this.stay);
                buf.writeInt(this.fadeOut);
            }
        }
        catch (IOException ioexception)
        {
            throw unwrapIo(ioexception);
        }
    }

    @Override
    public void process(EntityVisitor handler)
    {
        handler.visit(this);
    }

    public TitleAction getMode()
    {
        return this.mode;
    }

    public ChatComponent getPayload()
    {
        return this.payload;
    }

    public int getFadeIn()
    {
        return this.fadeIn;
    }

    public int getStay()
    {
        return this.stay;
    }

    public int getFadeOut()
    {
        return this.fadeOut;
    }
}
