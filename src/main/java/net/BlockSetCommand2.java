/*
 * Checks that the block at given coordinates matches an expected block and, optionally, a metadata
 * value and a tile-entity tag, throwing a formatted exception at the first mismatch. On success it
 * records one affected block and sends a coordinate message. Argument handling and comparisons
 * branch on whether Module.getCheckFlags() returns null. The messages12 texts are filled once by
 * the static initializer through decode.
 */
package net;

import java.util.List;

public class BlockSetCommand2 extends ArgumentParser
{
	@Override
	public String getName() {
		return messages12[0];
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public String getDisplayName(HostContext hostcontext) {
		return messages12[1];
	}

	@Override
	public void execute(HostContext hostcontext, String[] astring) throws FormattedException {
		int[] checkFlags = Module.getCheckFlags();

		// With null flags, four arguments (x, y, z, block) are required, and the affected-block
		// count is reset to 0 before any check can throw, so a failed test reports 0.
		if (checkFlags == null) {
			if (astring.length < 4) throw new CommandUsageException(messages12[10]);
			hostcontext.applyState(CommandOutputType.AFFECTED_BLOCKS, 0);
		}

		BlockPos blockpos = parsePosition(hostcontext, astring, 0, false);
		Block block = Block.getBlockByName(astring[3]);
		if (block == null) throw new CommandSyntaxException(messages12[4], astring[3]);
		// -1 means no metadata check; parseIntRange bounds an explicit value to -1..15, so an
		// argument of -1 also skips the check.
		int i = -1;

		if (checkFlags != null) i = astring.length;
		else if (astring.length >= 5) i = parseIntRange(astring[4], -1, 15);

		World world = hostcontext.getNetwork();
		if (!world.isValidPosition(blockpos)) throw new FormattedException(messages12[3]);
		NBTTagCompound nbttagcompound = new NBTTagCompound();
		boolean flag = false;
		// With null flags, a tag is parsed only when at least six arguments are given and the
		// expected block reports isTransparent; buildComponent joins arguments from index 5 onward
		// into one string.
		boolean hasTag = checkFlags != null ? astring.length != 0 : astring.length >= 6 && block.isTransparent();

		if (hasTag) {
			String s = buildComponent(hostcontext, astring, 5).getUnformattedText();

			try {
				nbttagcompound = NbtParser.parse(s);
				flag = true;
			} catch (ValidationException nbtexception) {
				throw new FormattedException(messages12[6], nbtexception.getMessage());
			}
		}

		PropertyHolder iblockdata = world.getBlockState(blockpos);
		Block block1 = iblockdata.getBlockType();
		if (block1 != block) throw new FormattedException(messages12[2], blockpos.getX(), blockpos.getY(), blockpos.getZ(), block1.getDescriptionId(), block.getDescriptionId());
		boolean compareTag = flag;

		if (checkFlags != null) {
			compareTag = i != 0;
		} else if (i > -1) {
			int meta = iblockdata.getBlockType().getMetaFromState(iblockdata);
			if (meta != i) throw new FormattedException(messages12[5], blockpos.getX(), blockpos.getY(), blockpos.getZ(), meta, i);
		}

		if (compareTag) {
			TileEntityBase tileentity = world.getTileEntity(blockpos);
			if (tileentity == null) throw new FormattedException(messages12[9], blockpos.getX(), blockpos.getY(), blockpos.getZ());
			// The tile entity writes its current NBT into a fresh compound, which is then compared
			// with the parsed tag.
			NBTTagCompound nbttagcompound1 = new NBTTagCompound();
			tileentity.writeToNBT(nbttagcompound1);
			if (checkFlags == null && !ProfileNbtUtil.tagsEqual(nbttagcompound, nbttagcompound1, true)) throw new FormattedException(messages12[7], blockpos.getX(), blockpos.getY(), blockpos.getZ());
		}

		// With null flags this runs only after every check passed, and the count of 1 replaces the
		// 0 set at the start.
		if (checkFlags == null || !compareTag) {
			hostcontext.applyState(CommandOutputType.AFFECTED_BLOCKS, 1);
			sendMessage(hostcontext, this, messages12[8], new Object[] {
				Integer.valueOf(blockpos.getX()), Integer.valueOf(blockpos.getY()), Integer.valueOf(blockpos.getZ())
			});
		}

		if (checkFlags != null) Entity2.printUsage(new String[5]);
	}

	@Override
	public List<String> tabComplete(HostContext hostcontext, String[] astring, BlockPos blockpos) {
		int[] checkFlags = Module.getCheckFlags();
		// With null flags, arguments one to three complete as coordinates near blockpos; the
		// fourth always completes against registered block names; any other argument count yields
		// null.
		return checkFlags == null && astring.length > 0 && astring.length <= 3 ? completeCoordinates(astring, 0, blockpos) : astring.length == 4 ? filterMatches(astring, Block.REGISTRY.getKeys()) : null;
	}

	private static final String[] messages12;

	/**
	 * Rewrites each char in place by XOR with key i and a constant picked by index modulo 7, then
	 * returns the interned string; applying it again with the same key restores the input.
	 */
	private static String decode(char[] achar, int i)
	{
		for (int j = 0; j < achar.length; ++j) {
			switch (j % 7) {
			case 0:
				achar[j] = (char) (achar[j] ^ i ^ 10);
				break;

			case 1:
				achar[j] = (char) (achar[j] ^ i ^ 56);
				break;

			case 2:
				achar[j] = (char) (achar[j] ^ i ^ 127);
				break;

			case 3:
				achar[j] = (char) (achar[j] ^ i ^ 50);
				break;

			case 4:
				achar[j] = (char) (achar[j] ^ i ^ 73);
				break;

			case 5:
				achar[j] = (char) (achar[j] ^ i ^ 97);
				break;

			default:
				achar[j] = (char) (achar[j] ^ i ^ 85);
			}
		}

		return new String(achar).intern();
	}

	// Decodes the message table from two length-prefixed encoded blocks
	static {
		String[] astring = new String[11];
		int i = 0;
		String s = "";
		int j = "".length();
		char c = '\f';
		int l = -1;
		int key = 32;
		boolean secondPart = false;

		while (true) {
			// Each entry spans c chars after index l; the char just past it gives the next entry's
			// length, and once l reaches j the second block is read with its own first length and
			// key.
			astring[i++] = decode(s.substring(++l, l + c).toCharArray(), key);

			if ((l += c) < j) {
				c = s.charAt(l);
				continue;
			}

			if (secondPart) {
				break;
			}

			secondPart = true;
			s = "";
			j = "".length();
			c = '\'';
			l = -1;
			key = 58;
		}

		messages12 = astring;
	}

	private static Exception passThrough(Exception exception) {
		return exception;
	}
}
