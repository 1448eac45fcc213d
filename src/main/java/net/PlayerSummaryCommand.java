/*
 * Lists the names on the server's IP ban list or on its player ban list, chosen by the first
 * argument, by sending a count and then the joined names to the context. A static initializer
 * fills a seven-entry message table once, when the class loads, and every name, label and option
 * string below is read from that table by index. The command is offered only while at least one of
 * the two ban lists is enabled.
 */
package net;

import java.util.List;

/**
 * Lists the entries of the scoreboard or of the objectives, chosen by the first argument.
 * 
 * @category Command
 * 
 */
public class PlayerSummaryCommand extends ArgumentParser {
	
	/**
	 * Message table shared by every method here, indexed 0 to 6, assigned once by the static block
	 * below.
	 */
	private static final String[] messages22;

	static {
		// Decodes the message table: each segment is XOR-ed with a seed and a seven-step key
		String[] decoded = new String[7];
		int count = 0;
		String source = "";
		int sourceLength = ""
				.length();
		char segmentLength = '\u0014';
		int position = -1;
		// Each segment begins with its own length character and is transformed character by
		// character, then stored in order; the pass value decides whether decoding goes on in the
		// same source or moves to a second source with a new seed and segment length.
		outer:
		while (true) {
			int seed = 61;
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
								sourceLength = "".length();
								segmentLength = '\u0018';
								position = -1;
								break;
						}
						seed = 18;
						position++;
						segment = source.substring(position, position + segmentLength);
						pass = 0;
						break;
					}
					int key;
					switch (index % 7) {
						case 0:
							key = 91;
							break;
						case 1:
							key = 94;
							break;
						case 2:
							key = 112;
							break;
						case 3:
							key = 80;
							break;
						case 4:
							key = 67;
							break;
						case 5:
							key = 14;
							break;
						default:
							key = 25;
							break;
					}
					// Each character is XOR-ed with the seed XOR-ed with a key chosen by index mod
					// 7, so the key cycles every seven characters.
					chars[index] = (char) (chars[index] ^ (seed ^ key));
					index++;
				}
			}
		}
		messages22 = decoded;
	}

	@Override
	public String getName() {
		return messages22[6];
	}

	@Override
	public int getLevel() {
		// Permission level 3 is needed.
		return 3;
	}
	
	@Override
	public boolean canUse(HostContext context) {
		// When neither ban list is enabled this yields false without calling the base check;
		// otherwise the base class decides.
		final boolean usable = MinecraftServer.getServer().getPlayerList().getBannedIps().isEnabled()
				|| MinecraftServer.getServer().getPlayerList().getBannedPlayers().isEnabled() ? super.canUse(context) : false;
		return usable;
	}
	
	@Override
	public String getDisplayName(HostContext context) {
		return messages22[2];
	}

	@Override
	public void execute(HostContext context, String[] args) throws FormattedException {
		// The option at index 4 is matched case-insensitively, and any other or missing first
		// argument falls through to the player ban list.
		if(args.length >= 1 && args[0].equalsIgnoreCase(messages22[4])) {
			// The count goes out first, then a second setSettings call carries the names joined by
			// joinObjects.
			context.setSettings(new AchievementNotification(messages22[0], MinecraftServer.getServer().getPlayerList().getBannedIps().getNames().length));
			context.setSettings(new NamedTag(joinObjects(MinecraftServer.getServer().getPlayerList().getBannedIps().getNames())));
		} else {
			context.setSettings(new AchievementNotification(messages22[5], MinecraftServer.getServer().getPlayerList().getBannedPlayers().getNames().length));
			context.setSettings(new NamedTag(joinObjects(MinecraftServer.getServer().getPlayerList().getBannedPlayers().getNames())));
		}
	}
	
	@Override
	public List<String> tabComplete(HostContext context, String[] args, BlockPos pos) {
		if(args.length == 1) {
			// Only the first argument completes, against the two options in the table.
			return matchOptions(args, new String[] {messages22[3], messages22[1]});
		}
		
		// Returns null for every other argument position.
		return null;
	}
}
