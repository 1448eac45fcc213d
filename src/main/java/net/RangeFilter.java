/*
 * Predicate that accepts only Player2 entities whose experienceLevel lies within inclusive bounds,
 * where a bound of -1 or below leaves that side open; for example, (5, -1) accepts level 5 and up.
 */
package net;

import com.google.common.base.Predicate;

final class RangeFilter implements Predicate<Entity2> {
	RangeFilter(final int a, final int b) {
		minBound = a;
		maxBound = b;
	}

	@Override
	public boolean apply(final Entity2 entity) {
		if (!(entity instanceof Player2)) {
			return false;
		}
		final Player2 player = (Player2)entity;
		if ((minBound > -1) && (player.experienceLevel < minBound)) {
			return false;
		}
		return (maxBound <= -1) || (player.experienceLevel <= maxBound);
	}

	final int minBound;
	 final int maxBound;
}
