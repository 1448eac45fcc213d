/*
 * Flips a boolean flag stored in the first loaded world's info and reports it to the sender.
 * execute calls toggleState and then sendMessage with a fixed text. The command name, display text
 * and message all come from the string table that the static initializer fills in.
 */
package net;

public class ToggleCommand extends ArgumentParser
{

    public ToggleCommand()
    {
    }

    @Override
    public String getName()
    {
        return strings[2];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public String getDisplayName(HostContext icommandsender)
    {
        return strings[1];
    }

    @Override
    public void execute(HostContext icommandsender, String args[]) throws FormattedException
    {
        // The state changes before the message is sent, so an exception from toggleState means no
        // feedback is sent.
        toggleState();
        sendMessage(icommandsender, this, strings[0], new Object[0]);
    }

    protected void toggleState()
    {
        int[] cache = FormattedException.getCache();
        // Only worlds[0] is read, and the flag lives in that world's info object.
        PlayerData playerdata = MinecraftServer.getServer().worlds[0].getWorldInfo();
        // With a non-null cache this flips the flag: a stored true gives !(false ^ true) = false.
        // With a null cache, true ^ flag is the negation, so the outer ! writes back the current
        // value unchanged.
        playerdata.setFlying(!(cache == null ^ playerdata.isFlying()));
    }

    private static final String strings[];

    static
    {
        // Decodes the packed string table
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0019';
        int position = -1;
        outer:
        while(true)
        {
            position++;
            // This table uses a single pass with key 20. Each chunk is XORed and stored, and the
            // character after it gives the next length, until position passes the end.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int size = chars.length;
            int key = 20;
            int index = 0;
            while(true)
            {
                if(size <= index)
                {
                    String value = new String(chars).intern();
                    decoded[count++] = value;
                    if((position += chunkLength) < packedLength)
                    {
                        chunkLength = packed.charAt(position);
                        break;
                    }
                    strings = decoded;
                    break outer;
                }
                char current = chars[index];
                int mask;
                switch(index % 7)
                {
                    case 0:
                        mask = 13;
                        break;
                    case 1:
                        mask = 76;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 40;
                        break;
                    case 4:
                        mask = 124;
                        break;
                    case 5:
                        mask = 125;
                        break;
                    default:
                        mask = 24;
                        break;
                }
                chars[index] = (char)(current ^ (key ^ mask));
                index++;
            }
        }
    }
}
