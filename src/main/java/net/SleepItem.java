/*
 * On right-click at a block whose material is CONDITIONAL_PLAIN, consumes one item, records a stat
 * and gives back an Items.POTION stack. The block must be modifiable and editable.
 */
package net;

public class SleepItem extends Item
{
	public SleepItem()
	{
		this.setCreativeTab(ItemType.FOOD);
	}

	/**
	 * Fills the item from the targeted block, if it has the matching material.
	 */
	@Override
	public ItemStack onItemRightClick(ItemStack is, World w, Player ep)
	{
		PlacementEntry ri = this.rayTrace(w, ep, true);

		if (ri == null)
			return is;
		else if (ri.mode != HitType.BLOCK)
			return is;
		else
		{
			BlockPos pos = ri.getSettings();

			if (!w.isBlockModifiable(ep, pos))
				return is;
			else if (!ep.canPlayerEdit(pos.offset(ri.facing), ri.facing, is))
			    return is;
			else
			{
				if (w.getBlockState(pos).getBlockType().getMaterial() == BlockBehavior.CONDITIONAL_PLAIN)
				{
					--is.stackSize;
					ep.addStat(EntryRegistry.methodSlots[Item.getId(this)]);

					// The last item is swapped for the potion directly, and otherwise the potion
					// goes into the inventory or is dropped when the inventory is full.
					if (is.stackSize <= 0) {
						return new ItemStack(Items.POTION);
					} else
					    if (!ep.inventory.addItemStackToInventory(new ItemStack(Items.POTION)))
					    ep.dropItem(new ItemStack(Items.POTION, 1, 0), false);
				}

				return is;
			}
		}
	}
}
