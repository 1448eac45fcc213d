/*
 * Implements a command that checks one entity against an optional NBT pattern. execute resolves
 * the entity from the first argument and, if more arguments follow, parses them as a compound tag.
 * It then compares that tag with the entity's current NBT and throws on a mismatch; otherwise it
 * reports success. All user-facing text comes from messages5, which the static initializer fills
 * once, in order.
 */
package net;

import java.util.List;

public class ConfigCommand extends ArgumentParser
{
    /**
     * Filled only by the static initializer; every getter and message in this class indexes into
     * it, so its order must match those indexes.
     */
    private static final String[] messages5;

    @Override
    public String getName()
    {
        return messages5[1];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return messages5[5];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        if (args.length < 1)
        {
            throw new CommandUsageException(messages5[3]);
        }

        Entity2 entity = this.getEntity(sender, args[0]);
        NBTTagCompound tag = null;

        try
        {
            if (args.length >= 2)
            {
                // Everything from args[1] on is rejoined and parsed as one compound, so a tag with
                // spaces may span several arguments.
                tag = NbtParser.parse(ArgumentParser.joinArgs(args, 1));
            }
        }
        catch (ValidationException ex)
        {
            // Parse failures are rethrown with the parser's own message as the argument.
            throw new FormattedException(messages5[0], ex.getMessage());
        }

        if (tag != null)
        {
            // The parsed pattern is kept as orig while tag is refilled with the entity's full
            // current NBT, so the comparison is pattern against actual state.
            NBTTagCompound orig = tag;
            tag = new NBTTagCompound();
            entity.writeToNBT(tag);

            // The pattern goes first and the flag is true; a false result fails the command with
            // the entity's name.
            if (!ProfileNbtUtil.tagsEqual(orig, tag, true))
            {
                throw new FormattedException(messages5[4], entity.getName());
            }
        }

        // Reached when no tag was given or the tag matched.
        sendMessage(sender, this, messages5[2], entity.getName());
    }

    @Override
    public boolean matchesArgs(String[] args, int index)
    {
        return (index == 0);
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        // Completion is offered only for the first argument, from online player names; otherwise
        // null.
        return (args.length != 1 ? null : matchOptions(args, MinecraftServer.getServer().getOnlinePlayerNames()));
    }

    // Decodes the message table.
    static
    {
        // Each pass takes chunkLength characters after the offset, XORs each with key ^ mask,
        // where mask repeats every seven positions, interns it and appends it to temp; the char
        // after each chunk gives the next chunk's length.
        String[] temp = new String[6];
        int cnt = 0;
        String s = "";
        int total = "".length();
        char chunkLength = '\u0019';
        int off = -1;

        outer:
        while (true)
        {
            int key = 85;
            off++;
            String line = s.substring(off, off + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] chars = line.toCharArray();

                for (int j = 0; j < chars.length; j++)
                {
                    int mask;

                    switch (j % 7)
                    {
                        case 0:
                            mask = 28;
                            break;
                        case 1:
                            mask = 41;
                            break;
                        case 2:
                            mask = 113;
                            break;
                        case 3:
                            mask = 6;
                            break;
                        case 4:
                            mask = 58;
                            break;
                        case 5:
                            mask = 65;
                            break;
                        default:
                            mask = 102;
                            break;
                    }

                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }

                String decoded = new String(chars).intern();

                switch (stage)
                {
                    case 0:
                        temp[cnt++] = decoded;

                        // Once the second source runs out, temp becomes messages5 and decoding
                        // ends.
                        if ((off += chunkLength) < total)
                        {
                            chunkLength = s.charAt(off);
                            break;
                        }

                        messages5 = temp;
                        break outer;

                    default:
                        temp[cnt++] = decoded;

                        if ((off += chunkLength) < total)
                        {
                            chunkLength = s.charAt(off);
                            continue outer;
                        }

                        // When the first source runs out, decoding moves to a second source with
                        // its own starting length, and later chunks use key 90.
                        s = "";
                        total = "".length();
                        chunkLength = '\u0018';
                        off = -1;
                        break;
                }

                key = 90;
                off++;
                line = s.substring(off, off + chunkLength);
                stage = 0;
            }
        }
    }
}
