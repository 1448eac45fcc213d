/*
 * Callback that calls onTargetHurt on each enchantment it is given, passing the current target,
 * owner and level.
 */
package net;

final class ListenerPair implements ActionCallback {
	public Entity3 target;

	public Entity2 owner;

	private ListenerPair(){}

	@Override
	public void accept(Enchantment w, int level) {
		w.onTargetHurt(this.target, this.owner, level);
	}

	ListenerPair(EnchantmentHelper helper) {
		this();
	}

}
