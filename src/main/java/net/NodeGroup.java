/*
 * Builds one child widget per scoreboard team in the current world and acts as a container entry.
 * It returns those children, draws a fixed 16-pixel icon, and counts as ready when at least one
 * child is ready. Its two text labels come from a static table that is filled at class load by
 * decoding a literal in length-prefixed chunks. The static key is set to null during that decoding
 * and is otherwise only read and written through its accessors.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class NodeGroup implements EntryProvider, Handler
{
    private final List<Handler> children = Lists.newArrayList();

    public NodeGroup()
    {
        // Teams are read from mc.world, so a world must be loaded when this is constructed.
        Minecraft mc = Minecraft.getInstance();

        for (Team layer : mc.world.getScoreboard().getTeams())
        {
            this.children.add(new EntryIconWidget(this, layer));
        }
    }

    @Override
    public List<Handler> getEntries()
    {
        return this.children;
    }

    @Override
    public ChatComponent getDescriptor()
    {
        // Index 0 of the decoded table is the descriptor text, and index 1 is the result text.
        return new NamedTag(stringTable[0]);
    }

    @Override
    public void accept(StateHistory stateHistory)
    {
        // Hands this group itself to the history as the new container.
        stateHistory.replaceContainer(this);
    }

    @Override
    public ChatComponent getResult()
    {
        return new NamedTag(stringTable[1]);
    }

    @Override
    public void apply(float partialTicks, int mouseX)
    {
        Minecraft mc = Minecraft.getInstance();
        mc.getTextureManager().bindTexture(HotbarOverlay.iconsTexture);
        // Draws the 16x16 region at texture coordinates (16, 0) of a 256x256 icon sheet at the
        // origin.
        DrawUtil.drawTexturedRectScaled(0, 0, 16.0F, 0.0F, 16, 16, 256.0F, 256.0F);
    }

    @Override
    public boolean isReady()
    {
        // Returns true at the first ready child, so an empty group is never ready.
        for (Handler entry : this.children)
        {
            if (entry.isReady())
            {
                return true;
            }
        }

        return false;
    }

    private static int[] key;

    // Decodes the string table; each chunk is prefixed by its length
    static
    {
        String[] strings = new String[2];
        int i = 0;
        String string = "";
        int i2 = string.length();
        // c holds the next chunk length. The first is 28, and each later one is the character
        // right after the previous chunk. For example, i1 goes from -1 to 0, the chunk is [0, 28),
        // i1 becomes 28 to read the next length there, then 29 where the next chunk starts.
        char c = 28;
        setKey(null);
        int i1 = -1;

        while (true)
        {
            i1++;
            String s = string.substring(i1, i1 + c);
            char[] chars = s.toCharArray();
            int i3 = 0;

            while (i3 < chars.length)
            {
                char c2 = chars[i3];
                // Each character is XORed with a fixed value, then with one of seven values picked
                // by its position in the chunk modulo 7.
                c2 ^= 'z';

                switch (i3 % 7)
                {
                    case 0:
                    {
                        c2 ^= 32;
                        break;
                    }

                    case 1:
                    {
                        c2 ^= 'e';
                        break;
                    }

                    case 2:
                    {
                        c2 ^= 'T';
                        break;
                    }

                    case 3:
                    {
                        c2 ^= 17;
                        break;
                    }

                    case 4:
                    {
                        c2 ^= 93;
                        break;
                    }

                    case 5:
                    {
                        c2 ^= 124;
                        break;
                    }

                    default:
                    {
                        c2 ^= 106;
                        break;
                    }
                }

                chars[i3] = c2;
                i3++;
            }

            String s2 = (new String(chars)).intern();
            strings[i++] = s2;
            i1 += c;

            // Decoding stops once the index reaches the end of the literal, and each chunk fills
            // the next of the two table slots.
            if (i1 >= i2)
            {
                break;
            }

            c = string.charAt(i1);
        }

        stringTable = strings;
    }
    private static final String[] stringTable;
    public static void setKey(int[] key)
    {
        NodeGroup.key = key;
    }

    public static int[] getKey()
    {
        return key;
    }
}
