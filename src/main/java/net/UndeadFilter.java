/*
 * Predicate that accepts entities whose creature type is not undead. When FlowState.current() is
 * zero, it rejects entities that are not Entity3.
 */
package net;

import com.google.common.base.Predicate;

final class UndeadFilter implements Predicate<Entity2> {
	@Override
	public boolean apply(Entity2 mob) {
		int state = FlowState.current();
		if (state == 0 && !(mob instanceof Entity3)) {
			return false;
		}

		return ((Entity3) mob).getCreatureType() != CreatureType.UNDEAD;
	}
}
