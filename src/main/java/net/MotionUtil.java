package net;

/**
 * The local player's horizontal motion, as the speed modes read and set it: the speed along the ground, and a
 * speed set along the direction that the held movement keys point to.
 */
public class MotionUtil {
	/**
	 * @return the local player's speed along the ground, or 0 without a player
	 */
	public static double getSpeed() {
		ClientPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return 0.0D;
		}
		return Math.sqrt(player.motionX * player.motionX + player.motionZ * player.motionZ);
	}

	/**
	 * Sets the local player's motion along the ground to the given speed, in the direction of the held movement
	 * keys; without a key held the player stops.
	 */
	public static void setSpeed(double speed) {
		ClientPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}
		if (!player.isMoving()) {
			player.motionX = 0.0D;
			player.motionZ = 0.0D;
			return;
		}
		double yaw = Math.toRadians(getDirection(player));
		player.motionX = -Math.sin(yaw) * speed;
		player.motionZ = Math.cos(yaw) * speed;
	}

	/**
	 * @return the yaw, in degrees, that the player's movement keys point to
	 */
	private static float getDirection(ClientPlayer player) {
		float yaw = player.rotationYaw;
		float forward = player.moveForward;
		float strafe = player.moveStrafing;
		if (forward < 0.0F) {
			yaw += 180.0F;
		}
		float factor = forward < 0.0F ? -0.5F : forward > 0.0F ? 0.5F : 1.0F;
		if (strafe > 0.0F) {
			yaw -= 90.0F * factor;
		} else if (strafe < 0.0F) {
			yaw += 90.0F * factor;
		}
		return yaw;
	}
}
