package net;

import com.google.common.base.Predicate;

final class TargetPredicate2 implements Predicate<FlowerType> {
    final TargetKind target;

    TargetPredicate2(TargetKind target) {
        this.target = target;
    }

    @Override
    public boolean apply(FlowerType type) {
        return type.getKind() == this.target;
    }

}
