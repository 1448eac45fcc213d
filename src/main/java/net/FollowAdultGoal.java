package net;

import java.util.List;

public class FollowAdultGoal extends GameComponent {
	Animal entity;
	Animal target;
	double speed;
	private int cooldown;
	public FollowAdultGoal(Animal entity, double move_speed) {
		this.entity = entity;
		speed = move_speed;
	}
	@Override
	public boolean checkReady() {
		if(entity.getAge() >= 0)
			return false;
		else {
			List<?> neighbours = entity.world.getEntitiesWithinAABB(entity.getClass(), entity.getEntityBoundingBox().expand(8.0D, 4.0D, 8.0D));
			Animal found = null;
			double min_dist = Double.MAX_VALUE;
			for(Object obj: neighbours) {
				Animal neighbour = (Animal)obj;
				if(neighbour.getAge() >= 0) { // Neighbour Adult
					double d = entity.getDistanceSq(neighbour);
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
		if(entity.getAge() >= 0)
			return false;
		else if(!target.isEntityAlive())
			return false;
		else {
			double d = entity.getDistanceSq(target);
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
			entity.getNavigator().tryMoveToEntityLiving(target, speed);
		}
	}

}
