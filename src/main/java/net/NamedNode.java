/*
 * Text component whose text is a fixed name. copy rebuilds a node with the same name, a copied
 * style and copied siblings. equals compares names and then defers to the superclass. toString
 * joins decoded pieces with the name, children and style. A flag from BlockPos2.getFlag(), read
 * once per call, changes how copy and equals proceed.
 */
package net;

public class NamedNode extends AbstractComponent
{
    private final String name;
    private static final String[] messages;

    /**
     * Walks length-prefixed chunks with a single key, reading each next length from the character
     * after a chunk and stopping once the index reaches the end of the data.
     */
    static
    {
        // Length-prefixed chunks, each XOR-decoded with the same key
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 8;
        int index = -1;

        while (true)
        {
            ++index;
            decoded[count++] = decode(data.substring(index, index + chunkLength), 77);

            if ((index += chunkLength) >= dataLength)
            {
                break;
            }

            chunkLength = data.charAt(index);
        }

        messages = decoded;
    }

    public NamedNode(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public String getText()
    {
        return this.name;
    }

    @Override
    public NamedNode copy()
    {
        // When the flag is nonzero, the loop breaks before copying any sibling, so the copy
        // carries only the name and style.
        int flag = BlockPos2.getFlag();
        NamedNode namednode = new NamedNode(this.name);
        namednode.setStyle(this.getStyle().copy());

        for (ChatComponent chatcomponent : this.getSiblings())
        {
            if (flag != 0)
            {
                break;
            }

            try
            {
                // Each sibling is copied through its own copy(), so the new node holds fresh
                // sibling objects rather than the originals.
                namednode.appendSibling(chatcomponent.copy());
            }
            catch (WrappedException wrappedexception)
            {
                // checkedError returns its argument unchanged, so the same WrappedException
                // propagates.
                throw checkedError(wrappedexception);
            }
        }

        return namednode;
    }

    @Override
    public boolean equals(Object o)
    {
        int flag = BlockPos2.getFlag();
        Object other = this;

        if (flag == 0)
        {
            if (this == o)
            {
                return true;
            }

            if (!(o instanceof NamedNode))
            {
                return false;
            }

            // other becomes o only on this path; with a nonzero flag it stays this, so the name
            // check compares this node with itself and its result is returned.
            other = o;
        }

        NamedNode namednode = (NamedNode)other;
        boolean equal = this.name.equals(namednode.name);

        if (flag != 0)
        {
            return equal;
        }

        // With the flag zero, equality needs both equal names and a passing superclass check.
        return equal && super.equals(o);
    }

    @Override
    public String toString()
    {
        // Decoded pieces are used in index order 2, 1, 0, with the name, the children field and
        // the style placed between them.
        return messages[2] + this.name + '\'' + messages[1] + this.children + messages[0] + this.getStyle() + '}';
    }

    private static WrappedException checkedError(WrappedException wrappedException)
    {
        return wrappedException;
    }

    /**
     * Same XOR scheme as its sibling in the package but with its own seven position masks, called
     * here with key 77; the result is interned.
     */
    private static String decode(String s, int key)
    {
        String result = "";
        char[] chars = s.toCharArray();
        int length = chars.length;

        for (int j = 0; j < length; ++j)
        {
            char ch = chars[j];
            char mask;

            switch (j % 7)
            {
                case 0:
                    mask = 11;
                    break;

                case 1:
                    mask = 52;
                    break;

                case 2:
                    mask = '+';
                    break;

                case 3:
                    mask = '\n';
                    break;

                case 4:
                    mask = '=';
                    break;

                case 5:
                    mask = '%';
                    break;

                default:
                    mask = 31;
            }

            result = result + (char)(ch ^ key ^ mask);
        }

        return result.intern();
    }
}
