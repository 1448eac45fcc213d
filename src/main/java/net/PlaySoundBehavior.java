/*
 * Defines an item that stacks to 16 and, on right-click, uses up one item unless the player is in
 * creative mode, plays a sound, spawns a thrown snowball on the non-remote side, and records a
 * stat. The sound name is decoded once when the class loads.
 */
package net;

public class PlaySoundBehavior extends Item {

	public PlaySoundBehavior() {
		this.maxStackSize = 16;
		this.setCreativeTab(ItemType.MISC);
	}

	@Override
	public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, Player playerIn) {
		if (!playerIn.abilities.creativeMode)
			--itemStackIn.stackSize;

		// The pitch divisor lies in [0.8, 1.2), so the pitch varies between about 0.333 and 0.5 on
		// each throw.
		worldIn.playSound((Entity2) playerIn, soundName, 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));

		if (!worldIn.isRemote)
			worldIn.spawnEntity(new ThrownSnowball(worldIn, playerIn));

		// The stat slot is looked up by this item's numeric id.
		playerIn.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
		return itemStackIn;
	}

	private static final String soundName;
	static {
		// XOR-encoded string.
		char[] cs = "".toCharArray();
		for (int i = 0; i < cs.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 5;
				break;
			case 1:
				mask = 13;
				break;
			case 2:
				mask = 55;
				break;
			case 3:
				mask = 85;
				break;
			case 4:
				mask = 2;
				break;
			case 5:
				mask = 38;
				break;
			default:
				mask = 81;
				break;
			}
			// Each char is XORed with 81 ^ mask, where the mask repeats every 7 positions;
			// applying the same step again restores the original char.
			cs[i] = (char) (cs[i] ^ (81 ^ mask));
		}
		soundName = new String(cs).intern();
	}
}
