/*
 * Merges NBT text given on the command line into the tile entity at a block position. execute
 * parses the position from the first three arguments and fetches the tile entity from the sender's
 * World. It then serializes the entity, keeps a snapshot, and merges the parsed compound plus the
 * position's X, Y and Z into the serialized tag. If the result differs from the snapshot, execute
 * loads it back into the entity and reports it. Most checks and the final write depend on
 * FormattedException.getCache() being non-null; when it is null, execute stops after the merge.
 */
package net;

import java.util.List;

public class BlockDataCommand extends ArgumentParser {

	private static final String[] messages;

	// Decodes the obfuscated string table.
	static {
		String[] result = new String[8];
		int count = 0;
		String encoded = "";
		int length = "".length();
		char chunkLength = '\u001b';
		int offset = -1;

		outer:
		while (true) {
			int key = 57;
			offset++;
			String chunk = encoded.substring(offset, offset + chunkLength);
			int mode = -1;

			while (true) {
				char[] chars = chunk.toCharArray();
				int index = 0;
				while (index < chars.length) {
					char c = chars[index];
					int mask;
					switch (index % 7) {
					case 0:
						mask = 4;
						break;

					case 1:
						mask = 47;
						break;

					case 2:
						mask = 1;
						break;

					case 3:
						mask = 5;
						break;

					case 4:
						mask = 72;
						break;

					case 5:
						mask = 14;
						break;

					default:
						mask = 121;
						break;
					}
					chars[index] = (char) (c ^ (key ^ mask));
					index++;
				}
				String decoded = new String(chars).intern();

				switch (mode) {
				case 0:
					result[count++] = decoded;
					if ((offset += chunkLength) < length) {
						chunkLength = encoded.charAt(offset);
						break;
					}
					break outer;

				default:
					result[count++] = decoded;
					if ((offset += chunkLength) < length) {
						chunkLength = encoded.charAt(offset);
						continue outer;
					}
					encoded = "";
					length = "".length();
					chunkLength = '\u001d';
					offset = -1;
					break;
				}
				key = 89;
				offset++;
				chunk = encoded.substring(offset, offset + chunkLength);
				mode = 0;
			}
		}
		messages = result;
	}

	@Override
	public String getName() {
		return messages[3];
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext sender) {
		return messages[7];
	}

	@Override
	public void execute(HostContext sender, String[] args) throws FormattedException {

		// A non-null cache enables the argument-count check, the loaded-block check and the
		// write-back. Without it, a usage error or unloaded block is never reported here.
		int[] flags = FormattedException.getCache();
		if (flags != null) {
			// Four arguments are the three coordinates plus at least one argument of data.
			// Resetting the affected-blocks output to 0 first means any failure below leaves the
			// count at zero.
			if (args.length < 4) {
				throw new CommandUsageException(messages[4]);
			}

			sender.applyState(CommandOutputType.AFFECTED_BLOCKS, 0);
		}

		BlockPos position = parsePosition(sender, args, 0, false);
		World network = sender.getNetwork();

		if (flags != null) {
			if (!network.isBlockLoaded(position)) {
				throw new FormattedException(messages[6]);
			}
		}

		TileEntityBase block = network.getTileEntity(position);

		if (block == null) {
			throw new FormattedException(messages[0]);
		}

		NBTTagCompound completeTag = new NBTTagCompound();
		block.writeToNBT(completeTag);
		// The snapshot is taken before the merge so the equality check below can tell whether the
		// merge changed anything.
		NBTTagCompound copy = (NBTTagCompound) completeTag.copy();

		NBTTagCompound compound;
		try {

			// Everything from index 3 onward forms the data text. A parse failure surfaces as a
			// FormattedException carrying the parser's message.
			ChatComponent component = buildComponent(sender, args, 3);
			String s = component.getUnformattedText();
			compound = NbtParser.parse(s);
		} catch (ValidationException exception) {
			throw new FormattedException(messages[5], exception.getMessage());
		}

		// The parsed entries go in first, and the position values are written after them.
		completeTag.putAll(compound);
		completeTag.putInt("", position.getX());
		completeTag.putInt("", position.getY());
		completeTag.putInt("", position.getZ());

		if (flags == null) {
			return;
		}

		// A merge that changes nothing is reported as an error that includes the tag text, and the
		// entity is left untouched.
		if (completeTag.equals(copy)) {
			throw new FormattedException(messages[1], completeTag.toString());
		}

		// After loading the tag back, validate and markBlockForUpdate run so the change is applied
		// and propagated. Only then is the affected count set to 1.
		block.readFromNBT(completeTag);
		block.validate();
		network.markBlockForUpdate(position);

		sender.applyState(CommandOutputType.AFFECTED_BLOCKS, 1);
		sendMessage(sender, this, messages[2], new Object[] { completeTag.toString() });
	}

	@Override
	public List<String> tabComplete(HostContext sender, String[] args, BlockPos pos) {
		int[] flags = FormattedException.getCache();
		// Returns null with a cache and no arguments, or with more than three arguments. Otherwise
		// it completes coordinates from index 0 near pos; for example, two arguments typed means
		// completing the third coordinate.
		return (flags != null && args.length <= 0) ? (null) : ((args.length > 3) ? (null) : (completeCoordinates(args, 0, pos)));
	}
}
