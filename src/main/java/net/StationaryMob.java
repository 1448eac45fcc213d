/*
 * Block behavior marked as liquid, replaceable and single-layer, with no solidity and no
 * collision, keeping the given map color.
 */
package net;

public class StationaryMob extends BlockBehavior {
	public StationaryMob(MapColor mapColor) {
		super(mapColor);
		this.withReplaceable();
		this.withSingleLayer();
	}

	@Override
	public boolean isLiquid() {
		return true;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}

	@Override
	public boolean isSolid() {
		return false;
	}
}
