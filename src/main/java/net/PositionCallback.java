/*
 * Callback receiving three double coordinates and two float values for each position update.
 */
package net;

public interface PositionCallback
{
	void onPositionUpdate(final double p0, final double p1, final double p2, final float p3, final float p4);
}
