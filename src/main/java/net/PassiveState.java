/*
 * Block behavior with a given map color that reports itself as non-collidable.
 */
package net;

final class PassiveState extends BlockBehavior {
	PassiveState(MapColor color) {
		super(color);
	}

	@Override
	public boolean isCollidable() {
		return false;
	}
}
