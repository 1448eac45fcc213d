/*
 * A target goal that targets only while its owned entity is untamed, after the inherited
 * nearest-target check.
 */
package net;

import com.google.common.base.Predicate;

public class NearestTargetGoal<T extends Entity3> extends TargetGoal {
	private Owned entity;

	public NearestTargetGoal(Owned entity, Class<T> targetClass, boolean checkSight,
			Predicate<? super T> targetSelector) {
		super(entity, targetClass, 10, checkSight, false, targetSelector);
		this.entity = entity;
	}

	@Override
	public boolean checkReady() {
		boolean bypassed = GameComponent.isNotInitialized();
		boolean tamed = this.entity.isTamed();
		// While components are not initialized, readiness is just the tamed flag, and the
		// inherited check is skipped.
		if (bypassed) {
			return tamed;
		}
		return !tamed && super.checkReady();
	}
}
