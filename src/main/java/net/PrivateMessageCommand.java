/*
 * Disconnects an online player named by the first argument and reports the result to the sender.
 * The reason is a default table string, or the remaining arguments joined as plain text. Strings
 * come from messages29, which is decoded once in the static initializer using the same chunked XOR
 * scheme as FillCommand2.
 */
package net;

import java.util.List;

public class PrivateMessageCommand extends ArgumentParser {

	private static final String[] messages29;

	// decodes the packed message table, first block with key 108, second with key 6
	static {
		String[] strs = new String[6];
		int i = 0;
		String value = "";
		int len = value.length();
		char partLen = '\u0013';
		int pos = -1;
		int key = 108;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] work = value.substring(pos, pos + partLen).toCharArray();
			for (int j = 0; j < work.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 124;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 104;
					break;
				case 3:
					mask = 107;
					break;
				case 4:
					mask = 46;
					break;
				case 5:
					mask = 78;
					break;
				default:
					mask = 77;
					break;
				}
				work[j] = (char) (work[j] ^ (key ^ mask));
			}
			strs[i++] = new String(work).intern();
			if ((pos += partLen) < len) {
				partLen = value.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			value = "";
			len = value.length();
			partLen = '\u0015';
			pos = -1;
			key = 6;
			lastBlock = true;
		}
		messages29 = strs;
	}

	@Override
	public String getName() {
		return messages29[1];
	}

	@Override
	public int getLevel() {
		return 3;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return messages29[5];
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		// An empty argument list or a one-character name such as "a" fails with the usage message
		// before any player lookup.
		if (args.length <= 0 || args[0].length() <= 1) {
			throw new CommandUsageException(messages29[0]);
		}
		Player2 player = MinecraftServer.getServer().getPlayerList().getPlayerByName(args[0]);
		if (player != null) {
			String message = messages29[2];
			boolean fullMessage = false;
			if (args.length >= 2) {
				// Every argument from index 1 onward becomes the reason, taken as unformatted
				// text.
				message = buildComponent(sender, args, 1).getUnformattedText();
				fullMessage = true;
			}
			// The player is disconnected before the sender is notified. The feedback names the
			// player and, when one was given, the reason.
			player.connection.disconnect(message);
			if (fullMessage) {
				sendMessage(sender, this, messages29[3], new Object[] { player.getName(), message });
				return;
			} else {
				sendMessage(sender, this, messages29[4], new Object[] { player.getName() });
				return;
			}
		}
		// This is reached only when no online player has that name.
		throw new PlayerNotFoundException();
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		// Online player names are offered for every argument position, not only the first.
		if (args.length < 1) {
			return null;
		}
		return filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
	}

}
