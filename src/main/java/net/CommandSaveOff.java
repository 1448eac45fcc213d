/*
 * Turns off automatic saving for each loaded world by setting its saveDisabled flag, and reports
 * the result with messages from messages9. The static initializer fills messages9 once by running
 * unpack twice, the second run starting at the index the first returned, so every index used here
 * depends on that order. When Module.getCheckFlags returns a non-null array, execute changes no
 * world and always ends by throwing.
 */
package net;

public class CommandSaveOff extends ArgumentParser
{
    @Override
    public String getName()
    {
        return net.CommandSaveOff.messages9[2];
    }

    @Override
    public String getDisplayName(net.HostContext sender)
    {
        return net.CommandSaveOff.messages9[3];
    }

    @Override
    public void execute(net.HostContext sender, String[] args) throws net.FormattedException
    {
        MinecraftServer server = net.MinecraftServer.getServer();
        int[] flags = net.Module.getCheckFlags();
        boolean disabled = false;

        // When check flags are present the worlds are left untouched
        if (flags != null)
        {
            if (server.worlds.length > 0)
            {
                // The note goes to the server as the receiver, not to the command's sender, and
                // only when at least one world slot exists.
                net.ArgumentParser.sendMessage(server, this, net.CommandSaveOff.messages9[1]);
            }

            throw new net.FormattedException(net.CommandSaveOff.messages9[0]);
        }

        // Null slots are skipped, and disabled becomes true only if at least one world actually
        // changes state, so a second run in a row fails with the same exception.
        for (int x = 0; x < server.worlds.length; ++x)
        {
            if (server.worlds[x] != null)
            {
                World2 world = server.worlds[x];

                if (!world.saveDisabled)
                {
                    world.saveDisabled = true;
                    disabled = true;
                }
            }
        }

        if (!disabled)
        {
            throw new net.FormattedException(net.CommandSaveOff.messages9[0]);
        }

        net.ArgumentParser.sendMessage(sender, this, net.CommandSaveOff.messages9[1]);
    }

    private static final String[] messages9;

    private static final int[] MASK = {88, 120, 25, 68, 102, 72, 25};

    static
    {
        String[] data = new String[4];
        // Both runs write into the same four-slot array, so together they can yield at most four
        // chunks before an index goes out of range.
        int count = unpack("", '\u001c', 80, data, 0);
        unpack("", '\b', 82, data, count);
        messages9 = data;
    }

    /**
     * Splits a length-prefixed packed string into masked chunks, unmasks each one and stores it
     * in {@code out} starting at {@code count}. Returns the next free index.
     */
    private static int unpack(String packed, int firstLength, int seed, String[] out, int count)
    {
        int length = packed.length();
        int chunkLength = firstLength;
        int pos = -1;

        while (true)
        {
            pos++;
            // pos starts at -1 so the first increment lands on 0; later increments step past the
            // length char read at the end of the previous pass. With firstLength 28 the first
            // chunk covers 0 to 27, index 28 holds the next length and that chunk starts at 29.
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; j++)
            {
                // j restarts at 0 for every chunk, so the key cycles through MASK every seven
                // chars within a chunk; char 9 of a chunk uses MASK[2].
                chars[j] = (char) (chars[j] ^ (seed ^ MASK[j % 7]));
            }

            out[count++] = new String(chars).intern();
            pos += chunkLength;

            if (pos >= length)
            {
                return count;
            }

            chunkLength = packed.charAt(pos);
        }
    }
}
