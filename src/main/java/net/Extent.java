package net;

/** A place in a world: its coordinates and the world it lies in (the dispenser's block source is one). */
public interface Extent {
	double getX();

	double getY();

	double getZ();

	World getWorld();
}
