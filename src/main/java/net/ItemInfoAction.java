/*
 * Adds right-click and tooltip behaviour to an item. On the server, using it on a block spawns a
 * rocket entity at the exact hit point, built from the held stack, and takes one item from the
 * stack unless the player is in creative mode. The tooltip reads a nested compound from the
 * stack's tag and adds a line with a byte from it. It then adds the detail lines for each compound
 * in a list. Every key and prefix comes from the shared labels array, which the static block fills
 * once.
 */
package net;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemInfoAction  extends Item{

	private static final String[] labels;

	static {
		String[] values = new String[6];
		int host = 0;
		String source = "";
		int sourceSize = source.length();
		int sourceChunkSize = 10;
		int sourceOffset = -1;
		int key = 53;
		boolean secondTable = false;
		while (true) {
			sourceOffset++;
			char[] chars = source.substring(sourceOffset, sourceOffset + sourceChunkSize).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				// Each character is XORed with the table key combined with a mask picked by its
				// index modulo 7, so the same position in every chunk uses the same mask.
				switch (i % 7) {
					case 0:
						mask = 15;
						break;
					case 1:
						mask = 1;
						break;
					case 2:
						mask = 55;
						break;
					case 3:
						mask = 125;
						break;
					case 4:
						mask = 78;
						break;
					case 5:
						mask = 119;
						break;
					default:
						mask = 42;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			values[host++] = new String(chars).intern();

			// each following chunk is prefixed with its length
			if ((sourceOffset += sourceChunkSize) < sourceSize) {
				sourceChunkSize = source.charAt(sourceOffset);
				continue;
			}
			if (secondTable) {
				break;
			}
			// Once the first table runs out, the loop reads a second table with its own key and
			// chunk size into the same array, then stops after that table ends.
			secondTable = true;
			source = "";
			sourceSize = source.length();
			sourceChunkSize = 2;
			sourceOffset = -1;
			key = 6;
		}
		labels = values;
	}

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        // On the client side, nothing is spawned or consumed and false is returned, so only the
        // server changes the world.
        if (world.isRemote) {
            return false;
        } else {
            // spawn the rocket entity
            world.spawnEntity(new FireworkRocket(
            		world, 
            		pos.getX() + hitX, 
            		pos.getY() + hitY, 
            		pos.getZ() + hitZ, 
            		stack));

            // consume item in survival mode
            if (!player.abilities.creativeMode) {
                --stack.stackSize;
            }
            return true;
        }
    }

	@Override
	public void addInformation(ItemStack displayed, Player playerIn, List<String> lines, boolean advanced) {
		if (!displayed.hasTagCompound()) return;

		// A missing nested compound skips both the byte line and the list lines.
		NBTTagCompound tag = displayed.getTagCompound().getCompound(labels[2]);
		if (tag != null) {
			if (tag.hasType(labels[3], 99))
				lines.add(Localization.translateKey(labels[1]) + " " + tag.getByte(labels[5]));

			ListTag explosionTags = tag.getList(labels[0], 10);
			if (explosionTags != null)
				if(explosionTags.size() > 0) {
					for(int i = 0; i < explosionTags.size(); i ++){
						NBTTagCompound entry = explosionTags.getCompound(i);
						List<String> detailLines = Lists.newArrayList();

						// In each entry's detail block, every line after the first gets labels[4]
						// as a prefix. A block of a single line is left unchanged.
						ScrambledStringLookup.addDetailLines(entry, detailLines);

						if (detailLines.size() > 0)
							for (int k = 1; k < detailLines.size(); ++k)
								detailLines.set(k, labels[4] + detailLines.get(k));
						lines.addAll(detailLines);
					}
				}
		}
	}

}
