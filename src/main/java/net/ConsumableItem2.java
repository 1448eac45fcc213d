/*
 * A single, 25-durability item: right-clicking while riding a zombie whose attack goal is ready
 * resets that goal at a cost of 7 durability.
 */
package net;

public class ConsumableItem2 extends Item {
	public ConsumableItem2() {
		setCreativeTab(ItemType.SPECIAL);
		setMaxStackSize(1);
		setMaxDamage(25);
	}

	@Override
	public boolean isFull3D() {
		return true;
	}

	@Override
	public boolean rotatesWhenRendered() {
		return true;
	}
	
	@Override
	public ItemStack onItemRightClick(ItemStack stack, World worldIn, Player playerIn) {
		if (ItemStack.describe() != null) {
		if(playerIn.isRiding()) {
			if(playerIn.ridingEntity instanceof ZombieEntity) {
				ZombieEntity z = (ZombieEntity)playerIn.ridingEntity;
				if (z.getAttackGoal().isReady()) {
					// Needs at least 7 uses left. With max 25 and metadata 19, only 6 remain, so
					// nothing happens.
					if(!(stack.getMaxDamage() - stack.getMetadata() < 7)) {
					z.getAttackGoal().reset();
					stack.damageItem(7, playerIn);
					// If the damage leaves the stack empty, a fishing rod carrying the old tag
					// compound is returned, and the stat below is skipped.
					if(stack.stackSize == 0) {
						ItemStack frail = new ItemStack(Items.FISHING_ROD);
						frail.setTagCompound(stack.getTagCompound());
						return frail;
					}
					}
				}
			}
		}
		}

		playerIn.addStat(EntryRegistry.methodSlots[Item.getId(this)]);
		return stack;
	}
}
