package net;

import com.google.common.base.Predicate;

/** A selector's type filter: the entities of the named type, or, inverted, those of any other. */
final class TeamPredicate implements Predicate<Entity2> {
	private final String typeName;
	private final boolean inverted;

	TeamPredicate(String typeName, boolean inverted) {
		this.typeName = typeName;
		this.inverted = inverted;
	}

	@Override
	public boolean apply(Entity2 entity) {
		return EntityRegistry.isEntityNamed(entity, this.typeName) != this.inverted;
	}
}
