package net;

import com.google.common.base.Predicate;

/** The guardian's targets: players and squids that are more than three blocks away from it. */
public class SquidTargetPredicate implements Predicate<Entity3> {
	private final Squid2 guardian;

	public SquidTargetPredicate(Squid2 guardian) {
		this.guardian = guardian;
	}

	@Override
	public boolean apply(Entity3 entity) {
		return (entity instanceof Player || entity instanceof Squid) && entity.getDistanceSqToEntity(this.guardian) > 9.0D;
	}
}
