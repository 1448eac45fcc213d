package net;

import com.google.common.base.Predicate;

/**
 * Rejects all four diagonal rail directions when TextFlag holds text, and only NORTH_EAST
 * otherwise.
 */
final class NonDiagonalDirection implements Predicate<RailDirection>
{
    @Override
    public boolean apply(RailDirection direction)
    {
        String flag = TextFlag.getText();
        // Without the flag only the north-east direction is rejected
        if (flag == null)
            return direction != RailDirection.NORTH_EAST;
        // Only straight directions pass here.
        return (
((direction!=RailDirection.NORTH_EAST) && (direction!=RailDirection.NORTH_WEST)) && (direction!=RailDirection.SOUTH_EAST)) && (direction!=RailDirection.SOUTH_WEST);
    }
}
