/*
 * Changes a player's experience by the amount in the first argument, as levels when that argument
 * carries the suffix tested below and as points otherwise. An optional second argument names the
 * target; without it the sender must be a player. Before any change, the target's current level or
 * point total goes to the context as the query result. Negative level amounts subtract levels,
 * while negative point amounts are rejected after the query result is already set. All text comes
 * from the statically decoded message table.
 */
package net;

import java.util.List;

/**
 * Adjusts or sets a player's value by the amount given as the first argument.
 * An optional second argument selects the target player.
 * 
 * @category Command
 * 
 */
public class ScoreAdjustCommand extends ArgumentParser {
	
	/**
	 * Seven decoded messages, filled once by the static block and read by index.
	 */
	private static final String[] messages21;

	static {
		// Decodes the message table: each segment is XOR-ed with a seed and a seven-step key
		String[] decoded = new String[7];
		int count = 0;
		String source = "";
		int sourceLength = ""
				.length();
		char segmentLength = '\u0011';
		int position = -1;
		// Same segment-by-segment decoding as described for the table, with its own seeds, lengths
		// and key cycle.
		outer:
		while (true) {
			int seed = 38;
			position++;
			String segment = source.substring(position, position + segmentLength);
			int pass = -1;
			while (true) {
				int currentPass = pass;
				char[] chars = segment.toCharArray();
				int charCount = chars.length;
				int index = 0;
				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						switch (currentPass) {
							case 0:
								decoded[count++] = value;
								if ((position += segmentLength) < sourceLength) {
									segmentLength = source.charAt(position);
									break;
								}
								break outer;
							default:
								decoded[count++] = value;
								if ((position += segmentLength) < sourceLength) {
									segmentLength = source.charAt(position);
									continue outer;
								}
								source = "";
								sourceLength = ""
										.length();
								segmentLength = '#';
								position = -1;
								break;
						}
						seed = 97;
						position++;
						segment = source.substring(position, position + segmentLength);
						pass = 0;
						break;
					}
					int key;
					switch (index % 7) {
						case 0:
							key = 72;
							break;
						case 1:
							key = 73;
							break;
						case 2:
							key = 15;
							break;
						case 3:
							key = 91;
							break;
						case 4:
							key = 82;
							break;
						case 5:
							key = 98;
							break;
						default:
							key = 8;
							break;
					}
					// Key index cycles mod 7; each character is XOR-ed with seed XOR key.
					chars[index] = (char) (chars[index] ^ (seed ^ key));
					index++;
				}
			}
		}
		messages21 = decoded;
	}

	@Override
	public String getName() {
		return messages21[4];
	}

	@Override
	public int getLevel() {
		// Permission level 2 is needed.
		return 2;
	}

	@Override
	public String getDisplayName(HostContext context) {
		return messages21[0];
	}

	@Override
	public void execute(HostContext context, String[] args) throws FormattedException {
		if(args.length <= 0) {
			// Without arguments a usage error carrying message 3 is thrown.
			throw new CommandUsageException(messages21[3]);
		}
		final String objective = args[0];
		
		// When true, the amount is treated as levels rather than points.
		boolean tag = (objective.endsWith("") || objective.endsWith(""));
		
		String strValue = objective;
		// The suffix is dropped only when something remains, e.g. a three-character argument
		// leaves two characters for parseInt, while a lone one-character argument is parsed
		// unchanged.
		if(tag && objective.length() > 1) {
			strValue = strValue.substring(0, strValue.length() - 1);
		}
		
		int value = parseInt(strValue);
		
		// The magnitude is kept in value and the sign in the flag, e.g. -7 becomes value 7 with
		// negative true.
		boolean negative = value < 0;
		if(negative) {
			value *= -1;
		}
		
		// With a second argument getPlayer resolves it; otherwise requirePlayer uses the sender.
		Player player = args.length > 1 ? getPlayer(context, args[1]) : requirePlayer(context);
		if(tag) {
			// Reports the level before the change.
			final int queryValue = player.experienceLevel;
			context.applyState(CommandOutputType.QUERY_RESULT, queryValue);
			if(negative) {
				// The sign is put back so the level drops by value, while the message still shows
				// the positive magnitude.
				player.addExperienceLevel(-value);
				sendMessage(context, this, messages21[5], value, player.getName());
			} else {
				player.addExperienceLevel(value);
				sendMessage(context, this, messages21[1], value, player.getName());
			}
			return;
		}
		
		// Reports the point total before the change, even when the amount is then rejected below.
		final int queryValue = player.experienceTotal;
		context.applyState(CommandOutputType.QUERY_RESULT, queryValue);
		if(negative) {
			throw new FormattedException(messages21[2]);
		}
		player.addExperience(value);
		
		sendMessage(context, this, messages21[6], value, player.getName());
	}
	
	@Override
	public List<String> tabComplete(HostContext context, String[] args, BlockPos pos) {
		if(args.length == 2) {
			return matchOptions(args, getPlayerNames());
		}
		
		return null;
	}
	
	/**
	 * Protected so a subclass can complete against a different name list.
	 */
	protected String[] getPlayerNames() {
		return MinecraftServer.getServer().getPlayerList().getPlayerNames();
	}
	
	@Override
	public boolean matchesArgs(String[] args, int index) {
		return index == 1;
	}
}
