/*
 * Casts or reels in a FishHook on right click. With a hook already out, reeling in costs whatever
 * durability reelIn returns. Otherwise it plays a sound, spawns a new hook on the server only and
 * records a use stat for this item's id.
 */
package net;

public class ChargedBlockItem extends Item {
	public ChargedBlockItem() {
		setMaxDamage(64);
		setMaxStackSize(1);
		setCreativeTab(ItemType.TOOL);
	}

	/**
	 * Returns True is the item is renderer in full 3D when hold.
	 */
	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public boolean rotatesWhenRendered() { return true; }

	@Override
	public ItemStack onItemRightClick(ItemStack stack, World w, Player player) {
		if (player.fishEntity != null) {
			stack.damageItem(player.fishEntity.reelIn(), player);
			player.swingItem();
			return stack;
		}

		// Pitch is 0.4 divided by a value from 0.8 up to 1.2, so it lies between about 0.33 and
		// 0.5.
		w.playSoundAtEntity(player, soundName, 0.5f, 0.4f / (random.nextFloat() * 0.4f + 0.8f));
		if (!w.isRemote) w.spawnEntity(new FishHook(w, player));
		player.swingItem();

		player.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
		return stack;
	}

	@Override
	public boolean isEnchantable(ItemStack stack) {
		return super.isEnchantable(stack);
	}

	@Override
	public int getItemEnchantability() { return 1; }

	private static final String soundName = "";
}
