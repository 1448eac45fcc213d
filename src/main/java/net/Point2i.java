/*
 * Mutable pair of integer column and row coordinates held in public fields.
 */
package net;

public class Point2i implements Marker4 {
	public int column;
	public int row;

	public Point2i(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
