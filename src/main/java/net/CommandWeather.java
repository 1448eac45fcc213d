/*
 * Runs a command that takes a mode word and an optional duration, then writes that duration and
 * several flags to the info object of the first world. Every user-facing string comes from the
 * messages20 table, which the static initializer fills once, so all methods depend on that block
 * having run. execute checks the argument count, works out a duration in ticks, matches the mode
 * word and then either updates the world info and reports to the sender or throws a usage
 * exception. tabComplete offers three fixed options, and only for the first argument.
 */
package net;

import java.util.List;
import java.util.Random;

public class CommandWeather extends ArgumentParser
{
    @Override
    public String getName()
    {
        return messages20[8];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return messages20[7];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        // One or two arguments are accepted; any other count throws with entry 7, the same string
        // getDisplayName returns.
        if (args.length >= 1 && args.length <= 2)
        {
            // The default duration is random: (300..899) * 20 gives 6000 to 17980 ticks.
            int timeSpan = (300 + (new Random()).nextInt(600)) * 20;

            if (args.length >= 2)
            {
                // An explicit second argument replaces the random value, e.g. "30" gives 600; the
                // 1..1000000 bound keeps the product at most 20,000,000, well inside int.
                timeSpan = parseIntRange(args[1], 1, 1000000) * 20;
            }

            // Only world 0's info is changed, whatever the sender's world.
            PlayerData worldinfo = MinecraftServer.getServer().worlds[0].getWorldInfo();

            // Modes match case-insensitively and are tested in this order; an unmatched word
            // throws with entry 1.
            if (messages20[9].equalsIgnoreCase(args[0]))
            {
                worldinfo.setFoodLevel(timeSpan);
                worldinfo.setAirSupply(0);
                worldinfo.setScore(0);
                worldinfo.setFlying(false);
                worldinfo.setInvulnerable(false);
                sendMessage(sender, this, messages20[2]);
            }
            else if (messages20[0].equalsIgnoreCase(args[0]))
            {
                // This mode and the next set identical values except the final flag.
                worldinfo.setFoodLevel(0);
                worldinfo.setAirSupply(timeSpan);
                worldinfo.setScore(timeSpan);
                worldinfo.setFlying(true);
                worldinfo.setInvulnerable(false);
                sendMessage(sender, this, messages20[6]);
            }
            else if (messages20[4].equalsIgnoreCase(args[0]))
            {
                worldinfo.setFoodLevel(0);
                worldinfo.setAirSupply(timeSpan);
                worldinfo.setScore(timeSpan);
                worldinfo.setFlying(true);
                worldinfo.setInvulnerable(true);
                sendMessage(sender, this, messages20[3]);
            }
            else
            {
                throw new CommandUsageException(messages20[1]);
            }
        }
        else
        {
            throw new CommandUsageException(messages20[7]);
        }
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        // Other argument positions get null rather than an empty list.
        return args.length == 1 ? matchOptions(args, new String[] {messages20[11], messages20[10], messages20[5]}) : null;
    }

    private static final String[] messages20;

    static
    {
        String[] decoded = new String[12];
        // The first call fills from index 0 and returns the next free slot; the second appends
        // there, so both together must fit the 12 slots.
        int count = decodeChunks("", 114, decoded, 0);
        decodeChunks("", 50, decoded, count);
        messages20 = decoded;
    }

    // Each chunk after the first (4 chars) is prefixed by its length; chunk chars are XOR-masked with the seed and a 7-entry key.
    private static int decodeChunks(String packed, int seed, String[] target, int count)
    {
        int offset = 0;
        int chunkLength = 4;

        while (true)
        {
            // The first chunk has a fixed length of 4; later lengths come from the packed data.
            char[] characterList = packed.substring(offset, offset + chunkLength).toCharArray();

            for (int i = 0; i < characterList.length; i++)
            {
                int key;

                switch (i % 7)
                {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 53;
                    break;
                case 4:
                    key = 100;
                    break;
                case 5:
                    key = 14;
                    break;
                default:
                    key = 42;
                    break;
                }

                characterList[i] = (char)(characterList[i] ^ (seed ^ key));
            }

            // Each decoded chunk becomes one table entry, in order.
            target[count++] = new String(characterList).intern();
            offset += chunkLength;

            if (offset >= packed.length())
            {
                return count;
            }

            // The next chunk's length is stored as the numeric value of a single char.
            chunkLength = packed.charAt(offset);
            offset++;
        }
    }
}
