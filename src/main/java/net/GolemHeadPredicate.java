package net;

import com.google.common.base.Predicate;

/** The head of a golem built from blocks: a pumpkin or a jack o'lantern. */
final class GolemHeadPredicate implements Predicate<PropertyHolder> {
    @Override
    public boolean apply(PropertyHolder state) {
        return state != null && (state.getBlockType() == Blocks.PUMPKIN || state.getBlockType() == Blocks.LIT_PUMPKIN);
    }
}
