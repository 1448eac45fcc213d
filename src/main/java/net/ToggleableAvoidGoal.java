package net;

public class ToggleableAvoidGoal extends AvoidGoal {
	boolean enabled;
	int cooldown;
	public ToggleableAvoidGoal(Attacker mob, boolean based) {
		super(mob);
		e = mob;
		enabled = based;
	}
	
	@Override
	public boolean isReady() {
		return enabled? cooldown > 0 && super.isReady(): false;
	}
	@Override
	public void startExecuting() {
		cooldown = 20;
		path.setRoute(e.world, this.targetPos, true);
	}
	@Override
	public void resetTask() {
		if(!enabled) return;
			path.setRoute(e.world, this.targetPos, false);
	}
	@Override
	public void updateTask() {
		--cooldown;
		super.updateTask();
	}
}
