package net;

import com.google.common.base.Predicate;

/** The enderman's endermite targets: only the endermites that a thrown ender pearl brought. */
public class EnabledPredicate implements Predicate<EndermiteEntity> {
	private final EndermanEntity enderman;

	public EnabledPredicate(EndermanEntity enderman) {
		this.enderman = enderman;
	}

	@Override
	public boolean apply(EndermiteEntity endermite) {
		return endermite.isPersistent();
	}
}
