/*
 * Item that reports itself valid for any stack passed to it.
 */
package net;

public class ReusableItem extends Item {
	@Override
	public boolean isValidFor(ItemStack itemStack) {
		return true;
	}
}
