/*
 * Runs a command for a chosen entity at coordinates parsed against that entity's position. An
 * optional block test can gate the run. execute resolves the entity and position, may check the
 * block at a second coordinate triple, then passes the remaining arguments to the server command
 * manager through a ForwardingHandle that holds the entity, the sender and the position. Every
 * user-facing string comes from messages30, which is filled once in the static initializer.
 */
package net;

import java.util.List;

public class FillCommand2 extends ArgumentParser {

	private static final String[] messages30;

	// decodes the packed message table, first block with key 106, second with key 9
	static {
		String[] strs = new String[8];
		int i = 0;
		String value = "";
		int len = value.length();
		char partLen = '\u0017';
		int pos = -1;
		int key = 106;
		boolean lastBlock = false;
		while (true) {
			pos++;
			// Each chunk begins one character past its length character, so pos is advanced first.
			// Starting at -1 makes the first chunk begin at index 0.
			char[] work = value.substring(pos, pos + partLen).toCharArray();
			for (int j = 0; j < work.length; j++) {
				int mask;
				switch (j % 7) {
				case 0:
					mask = 89;
					break;
				case 1:
					mask = 57;
					break;
				case 2:
					mask = 24;
					break;
				case 3:
					mask = 88;
					break;
				case 4:
					mask = 66;
					break;
				case 5:
					mask = 74;
					break;
				default:
					mask = 2;
					break;
				}
				// Each character is XORed with the block key combined with a mask that repeats
				// every seven positions.
				work[j] = (char) (work[j] ^ (key ^ mask));
			}
			strs[i++] = new String(work).intern();
			// The character right after a chunk gives the length of the next chunk. When the
			// current block runs out, the loop either ends or switches to the second block.
			if ((pos += partLen) < len) {
				partLen = value.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			value = "";
			len = value.length();
			partLen = '%';
			pos = -1;
			key = 9;
			lastBlock = true;
		}
		messages30 = strs;
	}

	@Override
	public String getName() {
		return messages30[7];
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return messages30[3];
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {
		// The minimum is the entity, three coordinates and at least one command word.
		if (args.length < 5) {
			throw new CommandUsageException(messages30[4]);
		}
		Entity2 entity = getEntityOfType(sender, args[0], Entity2.class);
		double x = parseCoord(entity.posX, args[1], false);
		double y = parseCoord(entity.posY, args[2], false);
		double z = parseCoord(entity.posZ, args[3], false);
		BlockPos pos = new BlockPos(x, y, z);
		int frm = 4;
		// The test needs eleven or more arguments: the keyword at 4, a coordinate triple at 5-7,
		// the block at 8, the meta at 9 and the command from 10. With fewer arguments, frm stays 4
		// and the keyword becomes part of the command text.
		if (messages30[2].equals(args[4]) && args.length > 10) {
			World world = entity.getNetwork();
			// These coordinates are parsed against the first triple, not against the entity.
			double x2 = parseCoord(x, args[5], false);
			double y2 = parseCoord(y, args[6], false);
			double z2 = parseCoord(z, args[7], false);
			Block block = parseItem(sender, args[8]);
			// A value of -1 matches any meta of the block. A value from 0 to 15 must equal the
			// stored meta exactly.
			int idx = parseIntRange(args[9], -1, 15);
			PropertyHolder state = world.getBlockState(new BlockPos(x2, y2, z2));
			if (state.getBlockType() == block && (idx < 0 || state.getBlockType().getMetaFromState(state) == idx)) {
				frm = 10;
			} else {
				throw new FormattedException(messages30[0], messages30[2], entity.getName());
			}
		}
		String rest = joinArgs(args, frm);
		ForwardingHandle handle = new ForwardingHandle(this, entity, sender, pos, x, y, z);
		LevelQuery query = MinecraftServer.getServer().getCommandManager();
		try {
			int matches = query.getIndex(handle, rest);
			if (matches < 1) {
				throw new FormattedException(messages30[6], rest);
			}
		} catch (Throwable e) {
			throw new FormattedException(messages30[1], rest, entity.getName());
		}
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		// The first argument completes player names and arguments 2-4 complete coordinates. Later
		// positions complete only when index 4 equals the table entry checked for that case. Any
		// other case returns null.
		if (args.length == 1) {
			return filterMatches(args, MinecraftServer.getServer().getOnlinePlayerNames());
		} else if (args.length > 1 && args.length <= 4) {
			return completeCoordinates(args, 1, pos);
		} else if (args.length > 5 && args.length <= 8 && messages30[5].equals(args[4])) {
			return completeCoordinates(args, 5, pos);
		} else if (args.length == 9 && messages30[2].equals(args[4])) {
			return filterMatches(args, Block.REGISTRY.getKeys());
		}
		return null;
	}

	@Override
	public boolean matchesArgs(String[] args, int index) {
		return index == 0;
	}

}
