package net;

import com.google.common.base.Predicate;

/** The players within fifty blocks of the elder guardian that are not in creative mode: it tires them out. */
public class LocationFilter implements Predicate<Player2> {
	private final Squid2 guardian;

	public LocationFilter(Squid2 guardian) {
		this.guardian = guardian;
	}

	@Override
	public boolean apply(Player2 player) {
		return this.guardian.getDistanceSqToEntity(player) < 2500.0D && !player.abilities.creativeMode;
	}
}
