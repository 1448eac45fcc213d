/*
 * Pairs an index and a name with the NetworkHandler they came from, all set only in the
 * constructor. toString builds text by interleaving three static labels with the index, the name
 * and the source's packet id.
 */
package net;

public class LabeledIndex
{
    /**
     * The -1 and null initialisers are always overwritten, because the only constructor sets every
     * field.
     */
    private int index = -1;
    private String name = null;
    private NetworkHandler source = null;

    public LabeledIndex(int index, String name, NetworkHandler source)
    {
        this.index = index;
        this.name = name;
        this.source = source;
    }

    public int getIndex()
    {
        return this.index;
    }

    public String getName()
    {
        return this.name;
    }

    public NetworkHandler getSource()
    {
        return this.source;
    }

    @Override
    public String toString()
    {
        StringBuilder string = new StringBuilder();

        // The labels are appended in the order 0, 2, 1, so strings[2] sits between the index and
        // the name.
        string.append(strings[0]);
        string.append(this.index);
        string.append(strings[2]);
        string.append(this.name);
        string.append(strings[1]);
        // The source is dereferenced here, so a LabeledIndex built with a null source throws
        // NullPointerException from toString.
        string.append(this.source.getPacketId());

        return string.toString();
    }

    /**
     * Assigned once by the static initializer below; toString reads entries 0, 1 and 2.
     */
    private static final String[] strings;

    // Decodes the XOR-encoded labels used by toString
    static
    {
        final String[] decoded = new String[3];
        int offset = 0;
        final String string = "";
        final int length = string.length();
        int magic = '\r';
        int i = -1;
        while (true)
        {
            ++i;
            final char[] characters = string.substring(i, i + magic).toCharArray();
            for (int j = 0, amount = characters.length; j < amount; ++j)
            {
                characters[j] ^= 'z' ^ (j % 7 == 0 ? '<' : (j % 7 == 1 ? 'E' : (j % 7 == 2 ? 'R' : (j % 7 == 3 ? 'q' : (j % 7 == 4 ? '+' : (j % 7 == 5 ? 'T' : '\u0015'))))));
            }
            decoded[offset++] = new String(characters).intern();
            if ((i += magic) < length)
            {
                magic = string.charAt(i);
            }
            else
            {
                break;
            }
        }
        strings = decoded;
    }
}
