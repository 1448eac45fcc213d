/*
 * A Budget whose consume ignores every amount, so it never accumulates usage or throws.
 */
package net;

final class UnlimitedBudget extends Budget
{
    UnlimitedBudget(final long limit) {
        super(limit);
    }
    
    @Override
    public void consume(final long amount) {
    }
}
