package net;

import com.google.common.base.Predicate;

final class NonDiagonalFilter implements Predicate<Direction3>
{
    @Override
    public boolean apply(Direction3 direction)
    {
        String tag = StateTags.getTag();

        if (tag == null)
        {
            return direction != Direction3.NORTH_EAST;
        }

        return direction != Direction3.NORTH_EAST && direction != Direction3.NORTH_WEST && direction != Direction3.SOUTH_EAST && direction != Direction3.SOUTH_WEST;
    }
}
