package net;

import com.google.common.base.Predicate;

/** A selector's team filter: the entities in the named team, or, inverted, those outside it. */
final class TeamPredicate implements Predicate<Entity2> {
	private final String teamName;
	private final boolean inverted;

	TeamPredicate(String teamName, boolean inverted) {
		this.teamName = teamName;
		this.inverted = inverted;
	}

	@Override
	public boolean apply(Entity2 entity) {
		if (!(entity instanceof Entity3)) {
			return false;
		}

		Team team = (Team)((Entity3)entity).getTeam();
		String name = team == null ? "" : team.getName();
		return name.equals(this.teamName) != this.inverted;
	}
}
