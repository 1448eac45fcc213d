/*
 * Callback that adds each visited enchantment's damage modifier, for polish and the material in
 * sizeField, to a running total.
 */
package net;

final class SizeAccumulator implements ActionCallback
{
	public int total;
	public Material sizeField;

	@Override
	public void accept(final Enchantment toVisit, final int polish) {
		// total is never reset here, so it keeps summing across every accept call on the same
		// instance.
		this.total += toVisit.getDamageModifier(polish, this.sizeField);
	}

	SizeAccumulator(EnchantmentHelper helper) {
	}
}
