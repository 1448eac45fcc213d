/*
 * Matches entities by the name of their team, with optional inversion, for use as a Guava
 * predicate.
 */
package net;

import com.google.common.base.Predicate;

final class EntityNamePredicate implements Predicate<Entity2>
{
	final String name;
	final boolean negate;

	EntityNamePredicate(String name, boolean negate)
	{
		this.name = name;
		this.negate = negate;
	}

	@Override
	public boolean apply( Entity2 entity )
	{
		// without the flag the type and null checks and the negation are skipped
		int[] flags = ControlFlags.getInts();
		if(flags != null && !(entity instanceof Entity3))
		{
			return false;
		}
		else
		{
			Team object = ((Entity3)entity).getTeam();
			// When the flag is set, an entity with no team compares as the empty string.
			String objectName = flags == null || object != null ? object.getName() : "";
			boolean hasName = objectName.equals(this.name);
			if(flags == null)
				return hasName;
			return this.negate ? !hasName : hasName;
		}
	}
}
