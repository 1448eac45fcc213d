package net;

import com.mojang.authlib.GameProfile;

import java.util.List;

/**
 * Removes a player from the operator list.
 */
public class DeopCommand extends ArgumentParser {
    private static final String[] messages7 = decodeStrings();

	/**
	 * Returns the command name.
	 */
	@Override
	public String getName() {
		return messages7[0];
	}

	/**
	 * Returns the permission level required to use this command.
	 */
	@Override
	public int getLevel() {
		return 3;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return messages7[1];
	}

	@Override
	public boolean canUse(HostContext sender) {
		return MinecraftServer.getServer().getPlayerList().getOps().isEnabled() && super.canUse(sender);
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		if (args.length == 1 && args[0].length() > 0) {
			MinecraftServer server = MinecraftServer.getServer();
			GameProfile profile = server.getPlayerList().getOps().getProfileByName(args[0]);

			if (profile == null) {
				throw new FormattedException(messages7[3], args[0]);
			}

			server.getPlayerList().getOps().remove(profile);
			sendMessage(sender, this, messages7[4], new Object[]{args[0]});
		} else {
			throw new CommandUsageException(messages7[2]);
		}
	}

	/**
	 * Returns the operator names matching the first argument, or null for any other argument count.
	 */
	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		return args.length == 1 ? filterMatches(args, MinecraftServer.getServer().getPlayerList().getOps().getNames()) : null;
	}

    /**
     * Decodes the command's string table from its two encoded blocks.
     */
    private static String[] decodeStrings() {
        String[] decoded = new String[5];
        int count = decodeBlock(decoded, 0, "", 6, 124);
        decodeBlock(decoded, count, "", 21, 76);
        return decoded;
    }

    /**
     * Decodes the length-prefixed chunks of data with the given key into target, starting at index count.
     * The first chunk's length is passed in; each later chunk is preceded by a char holding its length.
     * Returns the next free index of target.
     */
    private static int decodeBlock(String[] target, int count, String data, int firstLength, int key) {
        int[] mask = {5, 64, 27, 75, 96, 14, 84};
        int length = firstLength;
        int pos = 0;
        while (true) {
            char[] chars = data.substring(pos, pos + length).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                chars[k] = (char) (chars[k] ^ (key ^ mask[k % 7]));
            }
            target[count++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length()) {
                return count;
            }
            length = data.charAt(pos);
            pos++;
        }
    }
}
