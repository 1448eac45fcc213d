/*
 * Guava Predicate that accepts every Direction except UP, compared by reference.
 */
package net;

import com.google.common.base.Predicate;

final class NotUpPredicate implements Predicate<Direction> {
	@Override
	public boolean apply(Direction direction) {
		return direction != Direction.UP;
	}
}
