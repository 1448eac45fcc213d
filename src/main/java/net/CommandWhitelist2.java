/*
 * Handles a whitelist command whose first argument picks an action: switching the whitelist on or
 * off, listing names, removing or adding a player looked up by name in the profile cache, or
 * reloading it. Keywords, usage texts and replies all come from messages8, filled once by the
 * static initializer through two unpack runs. execute tests args[0] against one keyword after
 * another and returns after the first match, while tabComplete offers keywords for the first
 * argument and names for the second. Both methods read Module.getCheckFlags first, and a non-null
 * result narrows each of them to a single path.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class CommandWhitelist2 extends ArgumentParser
{
    @Override
    public String getName()
    {
        return net.CommandWhitelist2.messages8[7];
    }

    /**
     * Return the required permission level for this command.
     */
    @Override
    public int getLevel()
    {
        return 3;
    }

    @Override
    public String getDisplayName(net.HostContext sender)
    {
        return net.CommandWhitelist2.messages8[20];
    }

    @Override
    public void execute(net.HostContext sender, String[] args) throws net.FormattedException
    {
        int[] flags = net.Module.getCheckFlags();

        // An empty argument array fails here whatever the flags are, before any keyword is
        // compared.
        if (args.length < 1)
        {
            throw new net.CommandUsageException(net.CommandWhitelist2.messages8[5]);
        }

        MinecraftServer server = net.MinecraftServer.getServer();
        // With non-null flags this first comparison is never replaced, so the reload below runs
        // only when args[0] equals entry 2, the same keyword that otherwise enables the whitelist.
        boolean matched = args[0].equals(net.CommandWhitelist2.messages8[2]);

        // When check flags are present only the reload step below is reached
        if (flags == null)
        {
            if (matched)
            {
                server.getPlayerList().setWhitelistEnabled(true);
                net.ArgumentParser.sendMessage(sender, this, net.CommandWhitelist2.messages8[22]);
                return;
            }

            matched = args[0].equals(net.CommandWhitelist2.messages8[11]);

            if (matched)
            {
                server.getPlayerList().setWhitelistEnabled(false);
                net.ArgumentParser.sendMessage(sender, this, net.CommandWhitelist2.messages8[9]);
                return;
            }

            matched = args[0].equals(net.CommandWhitelist2.messages8[8]);

            if (matched)
            {
                // Two replies go to the sender: a summary built from the counts of getPlayerNames
                // and getWhitelistedNames, then the getPlayerNames entries joined into one text by
                // joinObjects.
                sender.setSettings(new net.AchievementNotification(net.CommandWhitelist2.messages8[23], Integer
                    .valueOf(server.getPlayerList().getPlayerNames().length), Integer
                        .valueOf(server.getPlayerList().getWhitelistedNames().length)));
                String[] names = server.getPlayerList().getPlayerNames();
                sender.setSettings(new net.NamedTag(net.ArgumentParser.joinObjects(names)));
                return;
            }

            matched = args[0].equals(net.CommandWhitelist2.messages8[13]);

            if (matched)
            {
                // Remove needs a name in args[1]; any arguments after it are ignored.
                if (args.length < 2)
                {
                    throw new net.CommandUsageException(net.CommandWhitelist2.messages8[15]);
                }

                GameProfile profile = server.getProfileCache().getProfileByName(args[1]);

                // A name the profile cache cannot resolve aborts with an error that carries
                // args[1], before the whitelist is changed.
                if (profile == null)
                {
                    throw new net.FormattedException(net.CommandWhitelist2.messages8[18], new Object[]
                        {args[1]});
                }

                server.getPlayerList().removeFromWhitelist(profile);
                net.ArgumentParser.sendMessage(sender, this, net.CommandWhitelist2.messages8[12], new Object[]
                    {args[1]});
                return;
            }

            matched = args[0].equals(net.CommandWhitelist2.messages8[16]);

            if (matched)
            {
                if (args.length < 2)
                {
                    throw new net.CommandUsageException(net.CommandWhitelist2.messages8[1]);
                }

                // Add uses the same lookup and failure path as remove, with its own usage text
                // (entry 1) and error text (entry 24).
                GameProfile profile = server.getProfileCache().getProfileByName(args[1]);

                if (profile == null)
                {
                    throw new net.FormattedException(net.CommandWhitelist2.messages8[24], new Object[]
                        {args[1]});
                }

                server.getPlayerList().addToWhitelist(profile);
                net.ArgumentParser.sendMessage(sender, this, net.CommandWhitelist2.messages8[0], new Object[]
                    {args[1]});
                return;
            }

            // This last test alone decides whether reload runs; an unknown keyword falls through
            // and execute returns without a reply or an exception.
            matched = args[0].equals(net.CommandWhitelist2.messages8[14]);
        }

        if (matched)
        {
            server.getPlayerList().reloadWhitelist();
            net.ArgumentParser.sendMessage(sender, this, net.CommandWhitelist2.messages8[6]);
        }
    }

    @Override
    public List<String> tabComplete(net.HostContext sender, String[] args, BlockPos pos)
    {
        int[] flags = net.Module.getCheckFlags();

        if (flags != null)
        {
            // With non-null flags, only a single first argument equal to entry 19 gets
            // suggestions, taken from cached profile names; every other input gets null.
            if (args.length == 1 && args[0].equals(net.CommandWhitelist2.messages8[19]))
            {
                return net.ArgumentParser.matchOptions(args, MinecraftServer.getServer().getProfileCache().getCachedNames());
            }

            return null;
        }

        if (args.length == 1)
        {
            // matchOptions filters these six keyword entries against the partly typed first
            // argument.
            return net.ArgumentParser.matchOptions(args, net.CommandWhitelist2.messages8[10], net.CommandWhitelist2.messages8[17], net.CommandWhitelist2.messages8[4], net.CommandWhitelist2.messages8[21], net.CommandWhitelist2.messages8[19], net.CommandWhitelist2.messages8[3]);
        }
        else if (args.length == 2 && args[0].equals(net.CommandWhitelist2.messages8[19]))
        {
            return net.ArgumentParser.matchOptions(args, MinecraftServer.getServer().getPlayerList().getPlayerNames());
        }
        else if (args.length == 2 && args[0].equals(net.CommandWhitelist2.messages8[21]))
        {
            return net.ArgumentParser.matchOptions(args, MinecraftServer.getServer().getProfileCache().getCachedNames());
        }
        else
        {
            return null;
        }
    }

    private static final String[] messages8;

    private static final int[] MASK = {90, 93, 74, 17, 74, 120, 104};

    static
    {
        // Twenty-five slots cover the highest index read, 24; the two unpack runs together must
        // not produce more chunks than that.
        String[] data = new String[25];
        int count = unpack("", '!', 7, data, 0);
        unpack("", '\u0017', 96, data, count);
        messages8 = data;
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
            // Each pass first skips one char: the -1 start on the first pass, the length prefix
            // afterwards. With firstLength 33 ('!') the first chunk spans 0 to 32, the next length
            // sits at 33 and its chunk begins at 34.
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();

            for (int j = 0; j < chars.length; j++)
            {
                chars[j] = (char) (chars[j] ^ (seed ^ MASK[j % 7]));
            }

            // Each chunk fills one slot, and the returned count lets the second run append right
            // after the first.
            out[count++] = new String(chars).intern();
            pos += chunkLength;

            // Returning once pos reaches or passes the end means the last chunk has no length char
            // after it.
            if (pos >= length)
            {
                return count;
            }

            // A length char of 0 would give an empty entry and move on to the next prefix.
            chunkLength = packed.charAt(pos);
        }
    }
}
