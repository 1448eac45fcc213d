/*
 * Sets fire in the space next to the clicked face when that space is inert, and plays a sound with
 * a pitch between 0.8 and 1.2.
 */
package net;

public class TillingItem extends Item {
	public TillingItem() {
		maxStackSize = 1;
		setMaxDamage(64);
		setCreativeTab(ItemType.TOOL);
	}


	@Override
	public boolean onItemUse(ItemStack stack, Player player, World w, BlockPos offset, Direction f, float hitX, float hitY, float hitZ) {
		BlockPos blockpos = offset.offset(f);
		if (!player.canPlayerEdit(blockpos, f, stack)) return false;
		else {
			if (w.getBlockState(blockpos).getBlockType().getMaterial() == BlockBehavior.INERT) {
				w.playSound((double) blockpos.getX() + 0.5D, (double) blockpos.getY() + 0.5D, (double) blockpos.getZ() + 0.5D,
						soundName, 1.0F, random.nextFloat() * 0.4F + 0.8F);
				w.setBlockState(blockpos, Blocks.FIRE.getDefaultState());
			}

			// Durability drops by one on every permitted use, even when no fire was placed.
			stack.damageItem(1, player);
			return true;
		}
	}

	private static final String soundName = "";
}
