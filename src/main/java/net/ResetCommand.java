package net;

public class ResetCommand extends ArgumentParser
{
    private static final String[] messages6;

    @Override
    public String getName()
    {
        return messages6[2];
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return messages6[1];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        MinecraftServer server = MinecraftServer.getServer();
        boolean worldModified = false;

        for (int i = 0; i < server.worlds.length; ++i)
        {
            if (server.worlds[i] == null)
            {
                continue;
            }

            World2 world = server.worlds[i];

            if (world.saveDisabled)
            {
                world.saveDisabled = false;
                worldModified = true;
            }
        }

        if (!worldModified)
        {
            throw new FormattedException(messages6[0]);
        }
        else
        {
            sendMessage(sender, this, messages6[3]);
        }
    }

    // Decodes the message table.
    static
    {
        String[] temp = new String[4];
        int cnt = 0;
        String s = "";
        int total = "".length();
        char chunkLength = '\u001a';
        int off = -1;

        outer:
        while (true)
        {
            int key = 79;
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
                            mask = 75;
                            break;
                        case 1:
                            mask = 117;
                            break;
                        case 2:
                            mask = 87;
                            break;
                        case 3:
                            mask = 105;
                            break;
                        case 4:
                            mask = 15;
                            break;
                        case 5:
                            mask = 8;
                            break;
                        default:
                            mask = 53;
                            break;
                    }

                    chars[j] = (char) (chars[j] ^ (key ^ mask));
                }

                String decoded = new String(chars).intern();

                switch (stage)
                {
                    case 0:
                        temp[cnt++] = decoded;

                        if ((off += chunkLength) < total)
                        {
                            chunkLength = s.charAt(off);
                            break;
                        }

                        messages6 = temp;
                        break outer;

                    default:
                        temp[cnt++] = decoded;

                        if ((off += chunkLength) < total)
                        {
                            chunkLength = s.charAt(off);
                            continue outer;
                        }

                        s = "";
                        total = "".length();
                        chunkLength = '\u0007';
                        off = -1;
                        break;
                }

                key = 1;
                off++;
                line = s.substring(off, off + chunkLength);
                stage = 0;
            }
        }
    }
}
