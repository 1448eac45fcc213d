package net;

import java.util.Arrays;
import java.util.List;

public class TellCommand extends ArgumentParser {
    @Override
    public List<String> getAliases()
    {
        return Arrays.asList(new String[]{"", messages[1]});
    }

    @Override
    public String getName()
    {
        return messages[5];
    }

    @Override
    public int getLevel()
    {
        return 0;
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return messages[6];
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        if (args.length < 2)
        {
            throw new CommandUsageException(messages[3]);
        }
        else
        {
            Player target = this.getPlayer(sender, args[0]);

            if (target == sender)
            {
                throw new PlayerNotFoundException(messages[4]);
            }
            else
            {
                ChatComponent message = this.buildComponentSelectors(sender, args, 1, !(sender instanceof Player));
                AchievementNotification incoming = new AchievementNotification(messages[2], sender.getSettings(), message.copy());
                AchievementNotification outgoing = new AchievementNotification(messages[0], target.getSettings(), message.copy());
                incoming.getStyle().setColor(TextFormatting.GRAY).setItalic(Boolean.valueOf(true));
                outgoing.getStyle().setColor(TextFormatting.GRAY).setItalic(Boolean.valueOf(true));
                target.setSettings(incoming);
                sender.setSettings(outgoing);
            }
        }
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        return filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
    }

    @Override
    public boolean matchesArgs(String[] args, int index)
    {
        return index == 0;
    }

    private static final String[] messages;

    // Decodes the message table when the class is loaded.
    static
    {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '!';
        int position = -1;

        outer:
        while (true)
        {
            int seed = 32;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int key = seed;
                int index = 0;

                while (true)
                {
                    if (charCount <= index)
                    {
                        String value = new String(chars).intern();

                        switch (stage)
                        {
                            case 0:
                                decoded[count++] = value;

                                if ((position += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(position);
                                    break;
                                }

                                messages = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;

                                if ((position += chunkLength) < encodedLength)
                                {
                                    chunkLength = encoded.charAt(position);
                                    continue outer;
                                }

                                encoded = "";
                                encodedLength = "".length();
                                chunkLength = '\u0004';
                                position = -1;
                                break;
                        }

                        seed = 84;
                        position++;
                        chunk = encoded.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }

                    int mask;

                    switch (index % 7)
                    {
                        case 0:
                            mask = 115;
                            break;
                        case 1:
                            mask = 98;
                            break;
                        case 2:
                            mask = 95;
                            break;
                        case 3:
                            mask = 95;
                            break;
                        case 4:
                            mask = 115;
                            break;
                        case 5:
                            mask = 73;
                            break;
                        default:
                            mask = 103;
                            break;
                    }

                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                }
            }
        }
    }
}
