/*
 * Single-stack rare item that registers itself by name in a shared static map when built, and that
 * can be inserted into an empty jukebox. The registry key and the tooltip's translation key are
 * both built from the decoded strings table plus the item's name. byName looks items up by the
 * same prefixed key.
 */
package net;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class RegisteredItem extends Item {
	public final String name;

	protected RegisteredItem(String nm) {
		name = nm;
		maxStackSize = 1;
		setCreativeTab(ItemType.ANY_CATEGORY);
		// The key carries the strings[0] prefix, so byName must be given the prefixed name; a
		// later item with the same name replaces the earlier one in the map.
		registry.put(strings[0] + nm, this);
	}


	@Override
	public boolean onItemUse(ItemStack stack, Player player, World w, BlockPos pos, Direction dir, float hitX, float hitY, float hitZ) {
		PropertyHolder iblockstate = w.getBlockState(pos);
		if (iblockstate.getBlockType() == Blocks.JUKEBOX) {
			boolean isTilled = iblockstate.getValue(JukeboxBlock.HAS_RECORD).booleanValue();
			if (isTilled) return false;
			if (!w.isRemote) {
				Blocks.JUKEBOX.insertRecord(w, pos, iblockstate, stack);
				w.playEvent((Player) null, 1005, pos, Item.getId(this));
				stack.stackSize -= 1;

				player.addStat(EntryRegistry.recordPlayed);
			}
			// Returns true on both sides, but only the server inserts the record, fires the event
			// and uses up one item.
			return true;
		}
		return false;
	}

	@Override
	public void addInformation(ItemStack stack, Player player, List<String> tooltip, boolean advancedTip) { tooltip.add(getLangKey()); }

	public String getLangKey() { return Localization.translateKey(strings[1] + name + strings[2]); }

	@Override
	public EnumRarity getRarity(ItemStack stack) { return EnumRarity.RARE; }

	private static final Map<String, RegisteredItem> registry = Maps.newHashMap();

	/**
	 * Returns null for any key that was not registered.
	 */
	public static RegisteredItem byName(String str) { return (RegisteredItem) registry.get(str); }

	private static final String[] strings;

	// Decodes the packed string table.
	static {
		String packed = "";
		String[] decoded = new String[3];
		int count = 0;
		int partLength = 8;
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + partLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
					case 0: mask = 86; break;
					case 1: mask = 81; break;
					case 2: mask = 54; break;
					case 3: mask = 87; break;
					case 4: mask = 46; break;
					case 5: mask = 102; break;
					default: mask = 100; break;
				}
				chars[i] = (char) (chars[i] ^ (12 ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			offset += partLength;
			if (offset >= packed.length()) break;
			partLength = packed.charAt(offset);
		}
		strings = decoded;
	}
}
