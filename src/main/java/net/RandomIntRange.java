/*
 * Holds an integer pair as a range and draws a random value from it in next().
 */
package net;

import java.util.Random;

class RandomIntRange extends Pair<Integer, Integer>
{
    /** Flag check of the range: while set, next() draws between the bounds. */
    private static boolean orderedFlag = true;
    /**
     * next() reads the flag through this field, which only ever refers to the instance itself.
     */
    private final RandomIntRange ordering = this;

    boolean isOrdered()
    {
        return orderedFlag;
    }

    public RandomIntRange(int min, int max)
    {
        super(Integer.valueOf(min), Integer.valueOf(max));
    }

    /**
     * Returns first + nextInt(second - first + 1), inclusive of both bounds. For example, (2, 5)
     * gives 2 + 0..3, so 2 to 5. When first >= second it returns first. If the flag were cleared,
     * the result would be first + second.
     */
    public int next(Random rand)
    {
        boolean ordered = this.ordering.isOrdered();
        int i = this.getFirst().intValue();
        int j = this.getSecond().intValue();

        if (ordered)
        {
            if (i >= j)
            {
                return this.getFirst().intValue();
            }

            i = this.getFirst().intValue();
            j = rand.nextInt(this.getSecond().intValue() - this.getFirst().intValue() + 1);
        }

        return i + j;
    }
}
