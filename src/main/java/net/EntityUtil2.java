package net;

import java.util.Random;

/**
 * Picks random spots around a creature for its wandering, fleeing and homing goals: ten tries within a
 * horizontal and vertical range, kept inside the creature's home area when it has one, and the one with the
 * best path weight wins.
 */
public class EntityUtil2 {
	/** A random spot near the creature. */
	public static BlockBuilder findTargetPosition(TargetingMob mob, int horizontal, int vertical) {
		return findRandomTarget(mob, horizontal, vertical, null);
	}

	/** A random spot on the side of the creature that faces the given point. */
	public static BlockBuilder findRandomTargetTowards(TargetingMob mob, int horizontal, int vertical, BlockBuilder target) {
		return findRandomTarget(mob, horizontal, vertical, target.subtract(mob.posX, mob.posY, mob.posZ));
	}

	/** A random spot towards the given point (the target a creature moves to). */
	public static BlockBuilder findPosition(TargetingMob mob, int horizontal, int vertical, BlockBuilder target) {
		return findRandomTargetTowards(mob, horizontal, vertical, target);
	}

	/** A random spot on the side of the creature turned away from the given point. */
	public static BlockBuilder findRandomPositionAwayFrom(TargetingMob mob, int horizontal, int vertical, BlockBuilder away) {
		return findRandomTarget(mob, horizontal, vertical, new BlockBuilder(mob.posX, mob.posY, mob.posZ).subtract(away));
	}

	private static BlockBuilder findRandomTarget(TargetingMob mob, int horizontal, int vertical, BlockBuilder direction) {
		Random random = mob.getRNG();
		boolean found = false;
		int bestX = 0;
		int bestY = 0;
		int bestZ = 0;
		float bestWeight = -99999.0F;
		boolean outsideHome = false;
		if (mob.hasTargetRadius()) {
			double reach = (double)(mob.getTargetRadius() + 4.0F);
			outsideHome = mob.getHomePosition().distanceSq(MathHelper.floor(mob.posX), MathHelper.floor(mob.posY), MathHelper.floor(mob.posZ)) > reach * reach;
		}

		for (int i = 0; i < 10; ++i) {
			int dx = random.nextInt(2 * horizontal + 1) - horizontal;
			int dy = random.nextInt(2 * vertical + 1) - vertical;
			int dz = random.nextInt(2 * horizontal + 1) - horizontal;
			if (direction != null && (double)dx * direction.x + (double)dz * direction.z < 0.0D) {
				continue;
			}

			if (mob.hasTargetRadius() && horizontal > 1) {
				BlockPos home = mob.getHomePosition();
				if (mob.posX > (double)home.getX()) {
					dx -= random.nextInt(horizontal / 2);
				} else {
					dx += random.nextInt(horizontal / 2);
				}

				if (mob.posZ > (double)home.getZ()) {
					dz -= random.nextInt(horizontal / 2);
				} else {
					dz += random.nextInt(horizontal / 2);
				}
			}

			int x = dx + MathHelper.floor(mob.posX);
			int y = dy + MathHelper.floor(mob.posY);
			int z = dz + MathHelper.floor(mob.posZ);
			BlockPos pos = new BlockPos(x, y, z);
			if (outsideHome || mob.isWithinRadius(pos)) {
				float weight = mob.getTargetWeight(pos);
				if (weight > bestWeight) {
					bestWeight = weight;
					bestX = x;
					bestY = y;
					bestZ = z;
					found = true;
				}
			}
		}

		return found ? new BlockBuilder((double)bestX, (double)bestY, (double)bestZ) : null;
	}
}
