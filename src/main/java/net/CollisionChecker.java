package net;

/** Tests boxes against the current view, for culling what lies outside it. */
public interface CollisionChecker {
	boolean collides(BoundingBox box);

	void setPosition(double x, double y, double z);
}
