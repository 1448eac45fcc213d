/*
 * On right-click, creates a new filled map whose metadata is a fresh unique id from the world, and
 * registers map data for it centred on the player's position at scale 0 in the current dimension.
 * One held item is used up. The new map either takes its place in hand or goes into the inventory,
 * or is dropped if it does not fit. The two key strings are decoded when the class loads.
 */
package net;

public class SpawnEggDispenseBehavior extends EntityFactoryItem {

	protected SpawnEggDispenseBehavior() {
		this.setCreativeTab(ItemType.MISC);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack ofItem, World worldIn, Player player) {
		ItemStack stack = new ItemStack(Items.FILLED_MAP, 1, worldIn.getUniqueDataId(names[0]));
		// The map data key joins the decoded prefix with the new id, so id 7 gives the prefix
		// followed by "7".
		String label = names[1] + stack.getMetadata();

		MapData mapdata = new MapData(label);
		worldIn.setMapData(label, mapdata);
		// Scale is set before setCenter because setCenter receives the scale as an argument.
		mapdata.scale = 0;
		mapdata.setCenter(player.posX, player.posZ, mapdata.scale);
		mapdata.dimension = (byte) worldIn.provider.getDimensionId();
		mapdata.enable();

		--ofItem.stackSize;

		// When the last item is used, the new map is returned so it replaces the empty stack in
		// hand; the stat is recorded only on the other branch.
		if (ofItem.stackSize <= 0) {
			return stack;
		} else {
			if (!player.inventory.addItemStackToInventory(stack))
				player.dropItem(stack, false);

			player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
			return ofItem;
		}
	}

	private static final String[] names;
	static {
		// XOR-encoded segments, each followed by a char holding the length of the next one.
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		// Uses the same layout as the skull table: the first segment is 3 chars long, and each
		// later length is read from the char after the previous segment.
		int segmentLength = 3, position = -1;
		while (true) {
			position++;
			String segment = packed.substring(position, position + segmentLength);
			int mask = 0;
			char[] chars = segment.toCharArray();
			int charCount = chars.length;
			for (int i = 0; i < charCount; i++) {
				switch (i % 7) {
				case 0:
					mask = 73;
					break;
				case 1:
					mask = 26;
					break;
				case 2:
					mask = 101;
					break;
				case 3:
					mask = 85;
					break;
				case 4:
					mask = 81;
					break;
				case 5:
					mask = 121;
					break;
				default:
					mask = 118;
					break;
				}
				// Each char is XORed with 71 ^ mask, with the mask repeating every 7 positions.
				chars[i] = (char) (chars[i] ^ (71 ^ mask));
			}
			segment = new String(chars).intern();
			decoded[count++] = segment;
			position += segmentLength;
			if (position >= packed.length()) {
				break;
			}
			segmentLength = packed.charAt(position);
		}
		names = decoded;
	}
}
