package net;

public class ReusableItem extends Item {
	@Override
	public boolean canPlace(ItemStack itemStack) {
		return true;
	}
}
