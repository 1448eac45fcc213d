/*
 * A TargetGoal whose target filter is replaced by a TargetSorter built from the given predicate
 * and base mob. Static helpers expose its follow range and its target check.
 */
package net;

import com.google.common.base.Predicate;

class TargetSelectorTask<T extends Entity3> extends TargetGoal<T> {

    public TargetSelectorTask(final TargetingMob base, final Class<T> targetClass, final int chance, final boolean start, final boolean nearest, final Predicate<? super T> predicate) {
		super(base, targetClass, chance, start, nearest, predicate);
		// Assigned after the super call, so the wrapper replaces whatever filter the parent
		// stored.
		this.predicate = new TargetSorter(this, predicate, base);
	}

    // static accessors to the inherited targeting helpers
    static double getRangeOf(final TargetSelectorTask task) {
        return task.getFollowRange();
    }

    static boolean checkTarget(final TargetSelectorTask task, final Entity3 target, final boolean nearby) {
        return task.checkTarget(target, nearby);
    }
}
