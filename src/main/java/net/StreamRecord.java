/*
 * Encodes and decodes a team-update message whose numeric type decides which field groups go on
 * the wire. Types 0 and 2 carry the display group (token, label, code, level, mode, kind), and
 * types 0, 3 and 4 carry the entry list. Every message carries the name and type. read and write
 * branch on the same type tests, so both must change together. process hands the decoded record to
 * an EntityVisitor.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collection;

public class StreamRecord implements Codec<EntityVisitor> {
    private String name = "";
    private String token = "";
    private String label = "";
    private String code = "";
    /**
     * Starts from the ALWAYS visibility value and stays that way unless a display group is copied
     * or read.
     */
    private String mode = Visibility.ALWAYS.field_178830_e;
    private Collection<String> entries;
    /**
     * Remains -1 when no display group was supplied, so a reader can tell the color index was not
     * set.
     */
    private int kind = -1;
    private int type;
    private int level;
    private static final String[] lookupStrings;

    public StreamRecord()
    {
        this.entries = Lists.newArrayList();
    }

    /**
     * Always copies the team name. It copies the display group only for types 0 and 2, and the
     * member list only for type 0, so type 1 yields just a name and type.
     */
    public StreamRecord(Team numberInvoker, int type)
    {
        this.entries = Lists.newArrayList();
        this.name = numberInvoker.getName();
        this.type = type;

        if (type == 0 || type == 2)
        {
            this.token = numberInvoker.getDisplayName();
            this.label = numberInvoker.getPrefix();
            this.code = numberInvoker.getSuffix();
            this.level = numberInvoker.getFriendlyFlags();
            this.mode = numberInvoker.getNameTagVisibility().field_178830_e;
            this.kind = numberInvoker.getColor().getColorIndex();
        }

        if (type == 0)
        {
            this.entries.addAll(numberInvoker.getPlayers());
        }
    }

    /**
     * Accepts only types 3 and 4 with a non-null, non-empty name collection; otherwise it throws
     * IllegalArgumentException with message 0 for a bad type or message 1 for missing entries.
     */
    public StreamRecord(Team numberInvoker, Collection<String> p_i45254_2_, int type)
    {
        this.entries = Lists.newArrayList();

        if (type != 3 && type != 4)
        {
            throw new IllegalArgumentException(lookupStrings[0]);
        }
        else if (p_i45254_2_ != null && !p_i45254_2_.isEmpty())
        {
            this.type = type;
            this.name = numberInvoker.getName();
            this.entries.addAll(p_i45254_2_);
        }
        else
        {
            throw new IllegalArgumentException(lookupStrings[1]);
        }
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        // The numbers passed to readString are the maximum lengths accepted for each field.
        this.name = buf.readString(16);
        this.type = buf.readByte();

        if (this.type == 0 || this.type == 2)
        {
            this.token = buf.readString(32);
            this.label = buf.readString(16);
            this.code = buf.readString(16);
            this.level = buf.readByte();
            this.mode = buf.readString(32);
            this.kind = buf.readByte();
        }

        // Decoded entries are appended, so reading twice into one instance accumulates both lists.
        if (this.type == 0 || this.type == 3 || this.type == 4)
        {
            // The list is sent as a VarInt count followed by that many strings, e.g. 2 then "a",
            // "b".
            int i = buf.readVarInt();

            for (int j = 0; j < i; ++j)
            {
                this.entries.add(buf.readString(40));
            }
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException
    {
        buf.writeString(this.name);
        buf.writeByte(this.type);

        if (this.type == 0 || this.type == 2)
        {
            buf.writeString(this.token);
            buf.writeString(this.label);
            buf.writeString(this.code);
            buf.writeByte(this.level);
            buf.writeString(this.mode);
            buf.writeByte(this.kind);
        }

        // Must match the type test in read exactly, or the reader consumes the wrong bytes.
        if (this.type == 0 || this.type == 3 || this.type == 4)
        {
            buf.writeVarInt(this.entries.size());

            for (String s : this.entries)
            {
                buf.writeString(s);
            }
        }
    }

    @Override
    public void process(EntityVisitor visitor)
    {
        // Double dispatch lets the visitor choose its overload for this record type.
        visitor.visit(this);
    }

    public String getKey()
    {
        return this.name;
    }

    public String getToken()
    {
        return this.token;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String getCode()
    {
        return this.code;
    }

    public Collection<String> getEntries()
    {
        // Returns the live list rather than a copy, so a caller's changes alter what write sends.
        return this.entries;
    }

    public int getType()
    {
        return this.type;
    }

    public int getLevel()
    {
        return this.level;
    }

    public int getKind()
    {
        return this.kind;
    }

    public String getMode()
    {
        return this.mode;
    }

    // Decodes the string table used for the argument error messages.
    static
    {
        String[] astring = new String[2];
        int index = 0;
        String s = "";
        int i = -1;
        char c0 = '3';
        // The loop cuts the source into chunks: the first chunk's length comes from c0, and each
        // later length is the character that follows the previous chunk.
        int i2 = ""
                .length();

        while (true)
        {
            ++i;
            String s1 = s.substring(i, i + c0);
            char[] achar = s1.toCharArray();
            int j = achar.length;

            // Each character is XORed with 8 and then with a key chosen by its position in the
            // chunk modulo 7.
            for (int k = 0; j > k; ++k)
            {
                int l = achar[k];
                l ^= 8;

                switch (k % 7)
                {
                    case 0:
                        l ^= 6;
                        break;

                    case 1:
                        l ^= 86;
                        break;

                    case 2:
                        l ^= 100;
                        break;

                    case 3:
                        l ^= 34;
                        break;

                    case 4:
                        l ^= 113;
                        break;

                    case 5:
                        l ^= 21;
                        break;

                    default:
                        l ^= 66;
                }

                achar[k] = (char)l;
            }

            String rewrite =  new String(achar).intern();
            // Results are stored in decode order, so index 0 and index 1 are the two constructor
            // messages.
            astring[index++] = rewrite;

            // Stops once the position passes the end of the source; otherwise it reads the next
            // length and continues.
            if ((i += c0) < i2)
            {
                c0 = s.charAt(i);
                continue;
            }

            break;
        }

        lookupStrings = astring;
    }
}
