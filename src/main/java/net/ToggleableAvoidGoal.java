/*
 * An avoid goal that runs only when enabled, for at most 20 updates. It calls toggleDoor at
 * targetPos with true on start and with false on stop.
 */
package net;

public class ToggleableAvoidGoal extends AvoidGoal {
	boolean enabled;
	int cooldown;
	public ToggleableAvoidGoal(Entity4 mob, boolean based) {
		super(mob);
		this.mob = mob;
		enabled = based;
	}
	
	@Override
	public boolean isReady() {
		return enabled? cooldown > 0 && super.isReady(): false;
	}
	@Override
	public void start() {
		cooldown = 20;
		path.toggleDoor(this.mob.world, this.targetPos, true);
	}
	@Override
	public void stop() {
		if(!enabled) return;
			path.toggleDoor(this.mob.world, this.targetPos, false);
	}
	@Override
	public void update() {
		--cooldown;
		super.update();
	}
}
