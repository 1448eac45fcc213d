/*
 * Sets the spawn point on the sender's network, either at the sender's own position when no
 * arguments are given or at three parsed coordinates. It then sends a SerializablePacket carrying
 * that position to all players in the player list and echoes the X, Y and Z back to the sender.
 * Tab completion delegates to completeCoordinates for up to three arguments. The name, usage and
 * feedback texts come from messages11, which the static initializer decodes once.
 */
package net;

import java.util.List;

public class CommandSetPosition extends ArgumentParser
{
    /**
     * Name the command.
     */
    @Override
    public String getName()
    {
        return messages11[1];
    }

    /**
     * Specify the level required to use the command.
     */
	@Override
    public int getLevel()
    {
        return 2;
    }

    /**
     * Return the usage message.
     */
    @Override
    public String getDisplayName(final HostContext sender)
    {
        return messages11[3];
    }

    /**
     * Execute the command.
     */
    @Override
    public void execute(final HostContext sender, final String[] args) throws FormattedException
    {
        final BlockPos blockpos;

        if (args.length == 0)
        {
            // With no arguments the position comes from the player returned by requirePlayer, so
            // no coordinates need parsing.
            blockpos = requirePlayer(sender).getPosition();
        }
        else
        {
            // Any argument count other than zero or three is rejected here before parsing, for
            // example two coordinates. So is a sender whose getNetwork returns null.
            if (args.length != 3 || sender.getNetwork() == null)
            {
                throw new CommandUsageException(messages11[0]);
            }

            // Parses the three arguments starting at index 0 into one position. If this throws,
            // the spawn point, the broadcast and the message are all skipped.
            blockpos = parsePosition(sender, args, 0, true);
        }

        // The position is stored before it is broadcast and reported, so every player receives the
        // value that was just set.
        sender.getNetwork().setSpawnPoint(blockpos);
        MinecraftServer.getServer().getPlayerList().sendPacketToAll(new SerializablePacket(blockpos));
        // The coordinates are boxed as format arguments, so a position of (10, 64, -5) is reported
        // with the values 10, 64 and -5.
        sendMessage(sender, this, messages11[2], Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()),
                Integer.valueOf(blockpos.getZ()));
    }

    /**
     * Return tab completions
     */
    @Override
    public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos)
    {
        // Completes coordinates while one to three arguments are present; with none or more than
        // three it returns null.
        return args.length > 0 && args.length <= 3 ? completeCoordinates(args, 0, pos) : null;
    }

	/**
	 * Texts by index as used here: 0 usage error, 1 command name, 2 success message with three
	 * coordinate values, 3 usage text.
	 */
	private static final String[] messages11;
	static
	{
	    final String[] _messages = new String[4];
	    int _messagesIndex = 0;
	    String messageString = "";
	    int msgLength = messageString.length();
	    int offset = 28;
	    int index = -1;
	    char key = 70;
	    // the messages come from two packed sources, each decoded with its own key
	    boolean secondPart = false;
	    // Same two-source scheme as the other command tables: each chunk is decoded and stored,
	    // and the character after it sets the next chunk's length. The second source uses its own
	    // starting length and key, and the loop ends once both sources are used up.
	    l1: while (true)
	    {
	        index++;
	        final String message = messageString.substring(index, index + offset);
	        final char[] chars = message.toCharArray();
	        int msgLen = chars.length;
	        for (int i = 0; i < msgLen; i++)
	        {
	            char c = chars[i];
	            switch (i % 7)
	            {
	                case 0:
	                    c = (char)(c ^ (key ^ 127));
	                    break;
	                case 1:
	                    c = (char)(c ^ (key ^ 98));
	                    break;
	                case 2:
	                    c = (char)(c ^ (key ^ 51));
	                    break;
	                case 3:
	                    c = (char)(c ^ (key ^ 44));
	                    break;
	                case 4:
	                    c = (char)(c ^ (key ^ 112));
	                    break;
	                case 5:
	                    c = (char)(c ^ (key ^ 112));
	                    break;
	                default:
	                    c = (char)(c ^ (key ^ 79));
	                    break;
	            }

	            chars[i] = c;
	        }
	        final String result = new String(chars).intern();

	        _messages[_messagesIndex++] = result;
	        // index now points at the length character; the index++ at the top of the loop then
	        // skips past it to the start of the next chunk.
	        index += (offset);
	        if (index < msgLength)
	        {
	            offset = messageString.charAt(index);
	        }
	        else if (secondPart)
	        {
	            break l1;
	        }
	        else
	        {
	            messageString = "";
	            msgLength = messageString.length();
	            offset = 30;
	            index = -1;
	            key = 119;
	            secondPart = true;
	        }
	    }
	    messages11 = _messages;
	}
}
