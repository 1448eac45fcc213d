/*
 * Exposes the three extents of a box-like shape as doubles.
 */
package net;

public interface Dimensions3 {
	double getWidth();

	double getHeight();

	double getDepth();
}
