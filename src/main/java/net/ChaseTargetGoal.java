package net;

/**
 * The zombie pigman's aggressor target: while the creature is angry it targets the nearest player,
 * as the nearest-target goal does.
 */
public class ChaseTargetGoal extends TargetGoal<Player> {
	public ChaseTargetGoal(TamableCreature creature) {
		super(creature, Player.class, true);
	}

	@Override
	public boolean checkReady() {
		return ((TamableCreature)this.mob).isAngry() && super.checkReady();
	}
}
