/*
 * Receives values driven by a Tween, with each call naming the tween that produced the value;
 * moveTo also carries a duration as a long.
 */
package net;

public interface MotionListener {
	void setSpeed(Tween tweener, double speed);

	void moveTo(Tween tweener, double x, double y, long duration);

	void setPitchYaw(Tween tweener, double pitch, double yaw);

	void setLevel(Tween tweener, int level);

	void setCount(Tween tweener, int count);

	void setRadius(Tween tweener, double radius);

	void setScale(Tween tweener, double scale);
}
