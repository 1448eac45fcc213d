/*
 * Guava predicate over rail directions. With a null StateTags tag only NORTH_EAST is rejected;
 * otherwise NORTH_EAST, NORTH_WEST, SOUTH_EAST and SOUTH_WEST are all rejected.
 */
package net;

import com.google.common.base.Predicate;

final class NonDiagonalFilter implements Predicate<RailDirection>
{
    @Override
    public boolean apply(RailDirection direction)
    {
        String tag = StateTags.getTag();

        if (tag == null)
        {
            return direction != RailDirection.NORTH_EAST;
        }

        return direction != RailDirection.NORTH_EAST && direction != RailDirection.NORTH_WEST && direction != RailDirection.SOUTH_EAST && direction != RailDirection.SOUTH_WEST;
    }
}
