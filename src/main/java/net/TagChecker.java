/*
 * Single-stack item that opens its stack as a book on right click and records a use stat. A static
 * check tests that a stack's tag holds a well-formed string list under keys from the decoded
 * strings table.
 */
package net;

public class TagChecker extends Item {
	public TagChecker() {
		setMaxStackSize(1);
	}


	@Override
	public ItemStack onItemRightClick(ItemStack stack, World w, Player player) {
		player.openBook(stack);
		player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
		return stack;
	}

	public static boolean isValid(NBTTagCompound stackTag) {
		// A missing tag, or no entry of type 9 under strings[0], fails the check.
		if (stackTag == null) return false;
		else if (!stackTag.hasType(strings[0], 9))
			return false;
		else {
			// The list is read from strings[1] with element type 8, and an empty list passes.
			ListTag tags = stackTag.getList(strings[1], 8);

			for (int i = 0; i < tags.size(); i++) {
				String str = tags.getString(i);
				// One null or over-long entry fails the whole tag; for example, length 32768 fails
				// while 32767 passes.
				if ((str == null) || (str.length() > 32767))
					return false;
			}

			return true;
		}
	}

	static final String[] strings;

	// Decodes the packed string table.
	static {
		String packed = "";
		String[] decoded = new String[2];
		int count = 0;
		int partLength = 5;
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0: mask = 64; break;
					case 1: mask = 96; break;
					case 2: mask = 29; break;
					case 3: mask = 112; break;
					case 4: mask = 51; break;
					case 5: mask = 33; break;
					default: mask = 87; break;
				}
				chars[i] = (char) (chars[i] ^ (103 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			offset += partLength;
			if (offset >= packed.length()) break;
			partLength = packed.charAt(offset);
		}
		strings = decoded;
	}
}
