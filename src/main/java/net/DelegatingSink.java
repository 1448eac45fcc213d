package net;

/**
 * Passes every change of the main world's border on to the border of a nested dimension (NestedLayer), so that all
 * dimensions share one border.
 */
class DelegatingSink implements MotionListener {
	final NestedLayer world;

	DelegatingSink(NestedLayer world) {
		this.world = world;
	}

	@Override
	public void setSpeed(Tween tweener, double speed) {
		this.world.getBorder().jumpTo(speed);
	}

	@Override
	public void moveTo(Tween tweener, double x, double y, long duration) {
		this.world.getBorder().animateTo(x, y, duration);
	}

	@Override
	public void setPitchYaw(Tween tweener, double pitch, double yaw) {
		this.world.getBorder().setPosition(pitch, yaw);
	}

	@Override
	public void setLevel(Tween tweener, int level) {
		this.world.getBorder().setSteps(level);
	}

	@Override
	public void setCount(Tween tweener, int count) {
		this.world.getBorder().setPrecision(count);
	}

	@Override
	public void setRadius(Tween tweener, double radius) {
		this.world.getBorder().setDamping(radius);
	}

	@Override
	public void setScale(Tween tweener, double scale) {
		this.world.getBorder().setSpeed(scale);
	}
}
