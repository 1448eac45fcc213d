/*
 * Lists the server's commands seven per page, or answers a lookup of one command by name. execute
 * takes the sorted list from getCommands and turns the first argument into a zero-based page
 * index. It then sends a colored header, one clickable line per command on that page and, in some
 * cases, a closing hint line, each through setSettings on the sender. A first argument that is not
 * a valid page number is looked up in getCommandMap, so a command name produces that command's
 * usage text as an exception. Tab completion reads the same map, and all fixed texts come from the
 * string table built in the static initializer.
 */
package net;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HelpCommand extends ArgumentParser
{

    public HelpCommand()
    {
    }

    @Override
    public String getName()
    {
        return strings[3];
    }

    @Override
    public int getLevel()
    {
        return 0;
    }

    @Override
    public String getDisplayName(HostContext icommandsender)
    {
        return strings[2];
    }

    @Override
    public List<String> getAliases()
    {
        return Arrays.asList(new String[] {
            ""
        });
    }

    @Override
    public void execute(HostContext icommandsender, String args[]) throws FormattedException
    {
        List list = getCommands(icommandsender);
        int i = 7;
        int[] cache = FormattedException.getCache();
        // j is the zero-based index of the last page: with 15 commands, (15 - 1) / 7 = 2, so there
        // are three pages. With an empty list, (0 - 1) / 7 truncates toward zero to 0, which still
        // gives one page.
        int j = (list.size() - 1) / 7;
        int k = 0;
        try
        {
            // With a non-null cache, no argument means page 0. Otherwise the 1-based argument is
            // range-checked against 1..j+1 and shifted to 0-based, so argument 3 becomes k = 2.
            // With a null cache, k is taken from the argument count instead.
            k = cache == null ? args.length - 1 : args.length != 0 ? parseIntRange(args[0], 1, j + 1) - 1 : 0;
        }
        catch(CommandSyntaxException commandsyntaxexception)
        {
            // The argument did not parse as a page in range, so it is tried as a command key. A
            // hit is reported by throwing a usage exception that carries that command's display
            // text, and no page is printed.
            NamedResource icommand = (NamedResource)getCommandMap().get(args[0]);
            if(icommand != null)
            {
                throw new CommandUsageException(icommand.getDisplayName(icommandsender), new Object[0]);
            }
            // A number outside 1..j+1 rethrows the original syntax error, and anything that is
            // neither a number nor a known command ends in AppException. The literal argument -1
            // equals the default here, so it is handled as a non-number.
            if(MathHelper.parseInt(args[0], -1) != -1)
            {
                throw commandsyntaxexception;
            } else
            {
                throw new AppException();
            }
        }
        // l is the exclusive end index of the page, clamped to the list size: page k = 2 of 15
        // entries covers index 14 up to min(21, 15) = 15, which is one entry.
        int l = Math.min((k + 1) * 7, list.size());
        // The header gets the 1-based current page and the page count as format arguments, for
        // example 3 and 3 for the last of three pages.
        AchievementNotification chatcomponenttranslation = new AchievementNotification(strings[1], new Object[] {
            Integer.valueOf(k + 1), Integer.valueOf(j + 1)
        });
        chatcomponenttranslation.getStyle().setColor(TextFormatting.DARK_GREEN);
        icommandsender.setSettings(chatcomponenttranslation);
        for(int i1 = k * 7; i1 < l; i1++)
        {
            NamedResource icommand1 = (NamedResource)list.get(i1);
            AchievementNotification chatcomponenttranslation1 = new AchievementNotification(icommand1.getDisplayName(icommandsender));
            // Clicking an entry suggests its name followed by a space, so arguments can be typed
            // straight after it.
            chatcomponenttranslation1.getStyle().setClickEvent(new TaggedHolder(ClickAction.SUGGEST_COMMAND, (new StringBuilder()).append(icommand1.getName()).append(" ").toString()));
            icommandsender.setSettings(chatcomponenttranslation1);
            // When getCache returns null, the loop stops after sending the first entry of the
            // page, and the footer check below is never reached.
            if(cache == null)
            {
                return;
            }
        }

        // With a non-null cache, the footer goes only to Player senders and only on the first
        // page. With a null cache, the condition instead selects pages other than the first.
        if(cache == null ? k != 0 : k == 0 && icommandsender instanceof Player)
        {
            AchievementNotification chatcomponenttranslation2 = new AchievementNotification(strings[0], new Object[0]);
            chatcomponenttranslation2.getStyle().setColor(TextFormatting.GREEN);
            icommandsender.setSettings(chatcomponenttranslation2);
        }
    }

    protected List<NamedResource> getCommands(HostContext icommandsender)
    {
        // Collections.sort reorders the list returned by getBlocks in place by the elements'
        // natural ordering, and page contents and numbering depend on that order.
        List list = MinecraftServer.getServer().getCommandManager().getBlocks(icommandsender);
        Collections.sort(list);
        return list;
    }

    protected Map<String, NamedResource> getCommandMap()
    {
        return MinecraftServer.getServer().getCommandManager().getBlockMap();
    }

    @Override
    public List<String> tabComplete(HostContext host, String args[], BlockPos blockPos)
    {
        if(args.length == 1)
        {
            // Only the first argument is completed, against the command map's keys, which are the
            // same names execute accepts for a usage lookup; later arguments get null.
            Set set = getCommandMap().keySet();
            return matchOptions(args, (String[])set.toArray(new String[set.size()]));
        } else
        {
            return null;
        }
    }

    private static final String strings[];

    static
    {
        // Decodes the packed string table
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Each step XORs chunkLength characters, starting just after the position that held the
        // length, with key ^ mask. The character right after the chunk gives the length of the
        // next chunk.
        char chunkLength = '\u0014';
        int position = -1;
        outer:
        while(true)
        {
            // The first input is decoded with key 127 (stage -1). When it is used up, the state is
            // reset for a second input with key 64 (stage 0), and only the end of that second
            // input stores the finished array in strings.
            int key = 127;
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            int stage = -1;
            while(true)
            {
                char[] chars = chunk.toCharArray();
                int size = chars.length;
                int index = 0;
                while(true)
                {
                    if(size <= index)
                    {
                        // Interning makes equal decoded entries share one String instance.
                        String value = new String(chars).intern();
                        switch(stage)
                        {
                            case 0:
                                decoded[count++] = value;
                                if((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    break;
                                }
                                strings = decoded;
                                break outer;
                            default:
                                decoded[count++] = value;
                                if((position += chunkLength) < packedLength)
                                {
                                    chunkLength = packed.charAt(position);
                                    continue outer;
                                }
                                packed = "";
                                packedLength = "".length();
                                chunkLength = '\u0013';
                                position = -1;
                                break;
                        }
                        key = 64;
                        position++;
                        chunk = packed.substring(position, position + chunkLength);
                        stage = 0;
                        break;
                    }
                    char current = chars[index];
                    int mask;
                    // mask cycles through seven fixed values by character index, so characters 0
                    // and 7 of a chunk use the same mask.
                    switch(index % 7)
                    {
                        case 0:
                            mask = 108;
                            break;
                        case 1:
                            mask = 15;
                            break;
                        case 2:
                            mask = 41;
                            break;
                        case 3:
                            mask = 40;
                            break;
                        case 4:
                            mask = 121;
                            break;
                        case 5:
                            mask = 72;
                            break;
                        default:
                            mask = 26;
                            break;
                    }
                    // XOR is its own inverse, so applying key ^ mask to a decoded character again
                    // gives back the stored one.
                    chars[index] = (char)(current ^ (key ^ mask));
                    index++;
                }
            }
        }
    }
}
