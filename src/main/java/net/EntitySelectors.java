package net;

import com.google.common.base.Predicate;

/** Marks the hostile mobs; the predicates pick them, the second only the visible ones. */
public interface EntitySelectors {
	Predicate<Entity2> MOB_SELECTOR = new InstanceOfFilter();
	Predicate<Entity2> VISIBLE_MOB_SELECTOR = new ItemFilter3();
}
