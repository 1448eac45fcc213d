/*
 * Handles a one-argument command that removes that argument from the list returned by getBannedIps
 * on the server's player list, then reports success to the sender. The argument must match
 * PlayerNameCommand.namePattern first. The command is only usable while that list is enabled, and
 * tab completion offers the names the list holds. All texts come from messages10, which the static
 * initializer fills once.
 */
package net;

import java.util.List;
import java.util.regex.Matcher;

public class CommandDifficulty extends ArgumentParser {
	/**
	 *
	 * Name the command.
	 */
	@Override
	public String getName() {
		return messages10[3];
	}

	/**
	 * Specify the level required to use the command.
	 */
	@Override
	public int getLevel() {
		return 3;
	}

	@Override
	public boolean canUse(final HostContext sender) {
		// While the list is disabled nobody can use the command; otherwise ArgumentParser.canUse
		// decides.
		return MinecraftServer.getServer().getPlayerList().getBannedIps().isEnabled() ? super.canUse(sender) : false;
	}

	/**
	 *
	 * Return the usage message.
	 */
	@Override
	public String getDisplayName(final HostContext sender) {
		return messages10[0];
	}

	/**
	 *
	 * Execute the command.
	 */
	@Override
	public void execute(final HostContext sender, final String[] args) throws FormattedException {
		// Exactly one argument of at least two characters is required, so no arguments, several
		// arguments or a one-character argument all end in the usage exception.
		if (args.length == 1 && args[0].length() > 1) {
			final Matcher matcher = PlayerNameCommand.namePattern.matcher(args[0]);
			// matches() needs the whole argument to fit the pattern, not just a prefix, and a
			// failed match throws before the list is changed.
			if (matcher.matches()) {
				MinecraftServer.getServer().getPlayerList().getBannedIps().remove(args[0]);
				sendMessage(sender, this, messages10[4], new Object[] { args[0] });
			} else {
				throw new FormattedException(messages10[2]);
			}
		} else {
			throw new CommandUsageException(messages10[1]);
		}
	}

	/**
	 *
	 * Return tab completions
	 */
	@Override
	public List<String> tabComplete(final HostContext sender, final String[] args, final BlockPos pos) {
		// Only the first argument is completed, and only against names already in the list; any
		// other argument count yields null.
		return args.length == 1 ? filterMatches(args, MinecraftServer.getServer().getPlayerList().getBannedIps().getNames())
				: null;
	}

	/**
	 * Texts by index as used here: 0 usage, 1 usage error, 2 rejected argument, 3 command name, 4
	 * success message.
	 */
	private static final String[] messages10;
	static {
		final String[] _messages = new String[5];
		int _messagesIndex = 0;
		String messageString = "";
		int msgLength = messageString.length();
		int offset = 22;
		int index = -1;
		char key = 20;
		// the messages come from two packed sources, each decoded with its own key
		boolean secondPart = false;
		// Each pass decodes the chunk of offset characters after index and stores it. The
		// character just after the chunk gives the next chunk's length. When the first source runs
		// out, the second source and its key take over, and the loop ends after that source.
		l1: while (true) {
			index++;
			final String message = messageString.substring(index, index + offset);
			final char[] chars = message.toCharArray();
			int msgLen = chars.length;
			for (int i = 0; i < msgLen; i++) {
				char c = chars[i];
				// Each character is XORed with the key combined with one of seven constants,
				// chosen by its position in the chunk modulo 7.
				switch (i % 7) {
				case 0:
					c = (char) (c ^ (key ^ 92));
					break;
				case 1:
					c = (char) (c ^ (key ^ 72));
					break;
				case 2:
					c = (char) (c ^ (key ^ 50));
					break;
				case 3:
					c = (char) (c ^ (key ^ 31));
					break;
				case 4:
					c = (char) (c ^ (key ^ 102));
					break;
				case 5:
					c = (char) (c ^ (key ^ 112));
					break;
				default:
					c = (char) (c ^ (key ^ 58));
					break;
				}
				chars[i] = c;
			}
			final String result = new String(chars).intern();

			_messages[_messagesIndex++] = result;
			index += (offset);
			if (index < msgLength) {
				offset = messageString.charAt(index);
			} else if (secondPart) {
				break l1;
			} else {
				messageString = "";
				msgLength = messageString.length();
				offset = 9;
				index = -1;
				key = 50;
				secondPart = true;
			}
		}
		messages10 = _messages;
	}
}
