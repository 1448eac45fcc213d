package net;

public class ToggleableAvoidGoal extends AvoidGoal {
	boolean enabled;
	int cooldown;
	public ToggleableAvoidGoal(Entity4 mob, boolean based) {
		super(mob);
		e = mob;
		enabled = based;
	}
	
	@Override
	public boolean isReady() {
		return enabled? cooldown > 0 && super.isReady(): false;
	}
	@Override
	public void start() {
		cooldown = 20;
		path.setRoute(e.world, this.targetPos, true);
	}
	@Override
	public void stop() {
		if(!enabled) return;
			path.setRoute(e.world, this.targetPos, false);
	}
	@Override
	public void update() {
		--cooldown;
		super.update();
	}
}
