/*
 * Block behavior that is not solid, not collidable and does not block light, keeping the given map
 * color.
 */
package net;

public class InertMob extends BlockBehavior {
	public InertMob(MapColor mapColor) {
		super(mapColor);
	}

	@Override
	public boolean isSolid() {
		return false;
	}

	@Override
	public boolean blocksLight() {
		return false;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}
}
