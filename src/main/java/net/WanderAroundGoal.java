package net;

import java.util.Random;

/** The ghast's drifting: when it has reached its spot, or it is far off, it picks a new one within 16 blocks. */
public class WanderAroundGoal extends GameComponent {
	private final AngerableMonster mob;

	public WanderAroundGoal(AngerableMonster mob) {
		this.mob = mob;
		this.setFlags(1);
	}

	@Override
	public boolean checkReady() {
		TargetTracker move = this.mob.getMoveHelper();
		if (!move.isActive()) {
			return true;
		}

		double dx = move.getTargetX() - this.mob.posX;
		double dy = move.getTargetY() - this.mob.posY;
		double dz = move.getTargetZ() - this.mob.posZ;
		double distance = dx * dx + dy * dy + dz * dz;
		return distance < 1.0D || distance > 3600.0D;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void start() {
		Random random = this.mob.getRNG();
		double x = this.mob.posX + (double)((random.nextFloat() * 2.0F - 1.0F) * 16.0F);
		double y = this.mob.posY + (double)((random.nextFloat() * 2.0F - 1.0F) * 16.0F);
		double z = this.mob.posZ + (double)((random.nextFloat() * 2.0F - 1.0F) * 16.0F);
		this.mob.getMoveHelper().setTarget(x, y, z, 1.0D);
	}
}
