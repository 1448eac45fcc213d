/*
 * Returns the stack unchanged when Util.getObjCaller() gives null. Splash potion metadata goes to
 * a new SizedEntityFactory, and everything else goes to one shared DropEffect.
 */
package net;

final class SafeProcessor implements Effect {
    private final DropEffect delegate = new DropEffect();

    @Override
    public ItemStack apply(Bounded ctx, ItemStack stack) {
        if (Util.getObjCaller() == null) return stack;
        if (PotionItem.isSplash(stack.getMetadata())) {
            return new SizedEntityFactory(this, stack).apply(ctx, stack);
        }
        return this.delegate.apply(ctx, stack);
    }
}
