/*
 * Implements a command that resolves a target player, an optional item, two integer options and an
 * optional NBT compound from its arguments, then hands them to the player's inventory through
 * addItem. It syncs the open container and reports how many items were affected. Tab completion
 * offers online player names for the first argument and item registry keys for the second. Names
 * and messages come from a string table decoded when the class loads.
 */
package net;

import java.util.List;

public class FillCommand extends ArgumentParser
{
    @Override
    public String getName()
    {
        return strings[6];
    }

    @Override
    public String getDisplayName(HostContext sender)
    {
        return strings[5];
    }

    @Override
    public int getLevel()
    {
        return 2;
    }

    @Override
    public void execute(HostContext sender, String[] args) throws FormattedException
    {
        Player2 entityplayermp;
		// With no arguments the sender itself must be a player; otherwise the first argument names
		// the target.
		entityplayermp = args.length == 0 ? requirePlayer(sender) : getPlayer(sender, args[0]);
        Item item = args.length >= 2 ? parseNbt(sender, args[1]) : null;
        // i and k default to -1 when omitted and are parsed with -1 as the lowest accepted value.
        int i = args.length >= 3 ? parseIntMin(args[2], -1) : -1;
		int k = args.length >= 4 ? parseIntMin(args[3], -1) : -1;
		NBTTagCompound compound = null;
		if (args.length >= 5)
		{
			try
			{
				// Everything from the fifth argument on is joined back into one string, so NBT
				// text with spaces survives the argument split; a parse failure is rethrown
				// carrying the parser's message.
				compound = NbtParser.parse(joinArgs(args, 4));
			}
			catch (ValidationException e)
			{
				throw new FormattedException(strings[0], e.getMessage());
			}
		}

		// This check applies only when an item argument was given; with fewer than two arguments
		// item stays null and still reaches addItem.
		if (args.length >= 2 && item == null)
		{
            throw new FormattedException(strings[4], entityplayermp.getName());
		}
		else
		{
            // j is the count returned by addItem and drives both the affected-items state and the
            // choice of message below.
            int j = entityplayermp.inventory.addItem(item, i, k, compound);
            entityplayermp.openContainer.detectAndSendChanges();

            if (!entityplayermp.abilities.creativeMode)
            {
                entityplayermp.sendPlayerAbilities();
            }

            // The count is recorded on the sender before the zero check, so it is set even when
            // the command then fails.
            sender.applyState(CommandOutputType.AFFECTED_ITEMS, j);

            if (j == 0){throw new FormattedException(strings[2], entityplayermp.getName());}
            // k equal to 0 reports through setSettings; any other value goes through sendMessage
            // with a different table entry.
            if (k == 0)
            {
                sender.setSettings(new AchievementNotification(strings[3], entityplayermp.getName(), j));
            }
            else
            {
                sendMessage(sender, this, strings[1], entityplayermp.getName(), j);
            }
        }
    }

    @Override
    public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos)
    {
        // Only the first two arguments complete; from the third on the result is null.
        return args.length == 1 ? matchOptions(args, getPlayerNames()) : (args.length == 2 ? filterMatches(args, Item.REGISTRY.getKeys()) : null);
    }
    
    protected String[] getPlayerNames()
    {
        return MinecraftServer.getServer().getOnlinePlayerNames();
    }

    @Override
    public boolean matchesArgs(String[] args, int index)
    {
        // True only for index 0, the position execute reads the player name from.
        return index == 0;
    }
    private static final String[] strings;
    static
    {
        // decodes two packed string tables; each chunk length follows the previous chunk
        String[] strs = new String[7];
        int strs_ptr = 0;
        String packed = "";
        int packedLength = "".length();
        int chunkLength = 23;
        int offset = -1;
        int key = 73;
        boolean secondPart = false;
        while (true)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 7)
                {
                    case 0:
                        mask = 26;
                        break;
                    case 1:
                        mask = 66;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    case 4:
                        mask = 115;
                        break;
                    case 5:
                        mask = 36;
                        break;
                    default:
                        mask = 95;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
            }
            strs[strs_ptr++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart)
            {
                break;
            }
            // Once the first packed table is used up, the loop resets offset, chunk length and XOR
            // key and keeps filling the same array; secondPart ends the loop after this second
            // pass.
            packed = "";
            packedLength = "".length();
            chunkLength = 20;
            offset = -1;
            key = 80;
            secondPart = true;
        }
        strings = strs;
    }
}
