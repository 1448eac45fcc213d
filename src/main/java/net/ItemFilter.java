/*
 * Guava predicate that accepts an entity only while it is alive; apply casts its input to Entity2,
 * so other types throw ClassCastException.
 */
package net;

import com.google.common.base.Predicate;

class ItemFilter implements Predicate {
	ItemFilter(final NearestEntityGoal outer) {
		owner = outer;
	}

	@Override
	public boolean apply(Object input) {
		return matches((Entity2) input);
	}

	public boolean matches(final Entity2 input) {
		return input.isEntityAlive();
	}
	
	final NearestEntityGoal owner;
}
