/*
 * Holds a fixed primary block model and a secondary one that callers assign later.
 */
package net;

final class PairHolder {
	public final BlockModel primary;
	public BlockModel secondary;

	private PairHolder(BlockModel primary) {
		this.primary = primary;
	}
	
	/**
	 * The marker argument is ignored.
	 */
	PairHolder(BlockModel primary, EmptyMarker2 emptyMarker2) {
		this(primary);
	}
}
