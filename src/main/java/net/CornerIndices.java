package net;

/** One corner of a face of a box: which of the box's bounds (by Direction index) give its x, y and z. */
public class CornerIndices {
	public final int xIndex;
	public final int yIndex;
	public final int zIndex;

	CornerIndices(int xIndex, int yIndex, int zIndex) {
		this.xIndex = xIndex;
		this.yIndex = yIndex;
		this.zIndex = zIndex;
	}
}
