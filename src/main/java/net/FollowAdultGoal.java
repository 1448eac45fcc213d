/*
 * Makes a young mob walk toward the nearest adult of its own class. checkReady only works while
 * growing age is negative. It scans an 8 by 4 box and keeps the closest adult, but declines if
 * that adult is within 3 blocks. update repaths every 10 ticks, and the goal ends when the adult
 * is nearer than 3 blocks or farther than 16.
 */
package net;

import java.util.List;

public class FollowAdultGoal extends GameComponent {
	LoveableMob entity;
	LoveableMob target;
	double speed;
	private int cooldown;
	public FollowAdultGoal(LoveableMob entity, double move_speed) {
		this.entity = entity;
		speed = move_speed;
	}
	@Override
	public boolean checkReady() {
		if(entity.getGrowingAge() >= 0)
			return false;
		else {
			List<?> neighbours = entity.world.getEntitiesWithinAABB(entity.getClass(), entity.getEntityBoundingBox().expand(8.0D, 4.0D, 8.0D));
			LoveableMob found = null;
			double min_dist = Double.MAX_VALUE;
			for(Object obj: neighbours) {
				LoveableMob neighbour = (LoveableMob)obj;
				if(neighbour.getGrowingAge() >= 0) { // Neighbour Adult
					double d = entity.getDistanceSqToEntity(neighbour);
					// Because of <=, the last of several equally distant adults wins.
					if(d <= min_dist) { // Another candidate
						found = neighbour; min_dist = d;
					}
				}
			}

			if(found == null) return false; // none
			else if(min_dist < 9.0D) return false; // Too near
			else { // Ok
				target = found; return true;
			}
		}
	}
	@Override
	public boolean isReady() {
		if(entity.getGrowingAge() >= 0)
			return false;
		else if(!target.isEntityAlive())
			return false;
		else {
			double d = entity.getDistanceSqToEntity(target);
			// 9 and 256 are squared distances, meaning 3 and 16 blocks.
			return d >= 9.0D && d <= 256.0D;
		}
	}
	
	@Override
	public void start() {cooldown = 0;}
	@Override
	public void stop() {target = null;}
	
	@Override
	public void update() {
		--cooldown;
		if(cooldown <= 0) {
			cooldown = 10;
			entity.getNavigator().moveToEntity(target, speed);
		}
	}

}
