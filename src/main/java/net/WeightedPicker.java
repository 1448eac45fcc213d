/*
 * Picks an element with a chance proportional to its rank. pick sums the ranks with totalWeight,
 * pickWeighted draws a random offset below that sum, and pickAt subtracts each rank from the
 * offset until it goes negative. BlockPos2 flags change this: a zero global value makes
 * totalWeight return the first rank and pickAt return the first element, and a nonzero getFlag
 * skips the draw and uses n as given.
 */
package net;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class WeightedPicker {
    public static int totalWeight(final Collection<? extends Ranked> options) {
        final int flag = BlockPos2.getGlobalValue();
        int n = 0;
        final Iterator<? extends Ranked> iterator = options.iterator();
        while (iterator.hasNext()) {
            final Ranked ranked = iterator.next();
            final int sum = n + ranked.rank;
            if (flag == 0) {
                return sum;
            }
            n = sum;
        }
        return n;
    }
    
    public static <T extends Ranked> T pickWeighted(final Random random, final Collection<T> options, int n) {
        if (BlockPos2.getFlag() == 0) {
            if (n <= 0) {
                throw new IllegalArgumentException();
            }
            n = random.nextInt(n);
        }
        return pickAt(options, n);
    }
    
    public static <T extends Ranked> T pickAt(final Collection<T> options, int n) {
        final int flag = BlockPos2.getGlobalValue();
        final Iterator<T> iterator = options.iterator();
        while (iterator.hasNext()) {
            final T ranked = iterator.next();
            if (flag == 0) {
                return ranked;
            }
            // With ranks 2, 3 and 5 and n of 4, n becomes 2 and then -1, so the second element is
            // chosen. An n at or above the total, or an empty collection, gives null.
            n -= ranked.rank;
            if (n < 0) {
                return ranked;
            }
        }
        return null;
    }
    
    public static <T extends Ranked> T pick(final Random random, final Collection<T> options) {
        return pickWeighted(random, options, totalWeight(options));
    }
}
