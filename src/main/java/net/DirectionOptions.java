/*
 * Builds EnumOptions over Direction from every constant, a predicate-filtered subset or a given
 * collection; ofAll and ofFiltered both end in ofCollection and the protected constructor.
 */
package net;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.Collection;

public class DirectionOptions extends EnumOptions<Direction> {
	protected DirectionOptions(
			String name,
			Collection<Direction> d ) {
		super(name, Direction.class, d);
	}

	public static DirectionOptions ofAll ( String name ){
		return ofFiltered(name, Predicates.alwaysTrue());
	}

	public static DirectionOptions ofFiltered (
			String name,
			Predicate<Direction> predicate
			) {
		// Collections2.filter returns a lazy view, so the predicate runs while the EnumOptions
		// constructor iterates and copies it, not when this line runs.
		return ofCollection(name, Collections2.filter(Lists.newArrayList(Direction.values()), predicate));
	}

	public static DirectionOptions ofCollection (
			String name, Collection<Direction> collection) {
		return new DirectionOptions(name, collection);
	}

}
