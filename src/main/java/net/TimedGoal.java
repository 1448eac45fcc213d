/*
 * Seek-entity goal that always sets its flag mask to 3.
 */
package net;

public class TimedGoal extends AiSeekEntityGoal {
	public TimedGoal(Entity4 attacker, Class<? extends Entity2> entityClass, float range, float chance) {
		super(attacker, entityClass, range, chance);
		setFlags(3);

	}
}
