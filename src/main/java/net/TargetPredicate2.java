/*
 * Guava predicate matching a FlowerType whose getColor() is the very DyeColor given at
 * construction, compared with ==.
 */
package net;

import com.google.common.base.Predicate;

final class TargetPredicate2 implements Predicate<FlowerType> {
    final DyeColor target;

    TargetPredicate2(DyeColor target) {
        this.target = target;
    }

    @Override
    public boolean apply(FlowerType type) {
        return type.getColor() == this.target;
    }

}
