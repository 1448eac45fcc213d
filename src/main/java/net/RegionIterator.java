/*
 * Walks every block position in the box from source.first to source.second, with x changing
 * fastest, then y, then z. It reuses one MutableBlockPos, so callers must copy a result before
 * advancing.
 */
package net;

import com.google.common.collect.AbstractIterator;

class RegionIterator extends AbstractIterator<MutableBlockPos>
{
    private MutableBlockPos current = null;
    final PairIterable source;

    RegionIterator(PairIterable parent)
    {
        source = parent;
    }

    @Override
    protected MutableBlockPos computeNext()
    {
        if (current == null)
        {
            current = new MutableBlockPos(source.first.getX(), source.first.getY(), source.first.getZ());
            return current;
        }

        // For first (0,0,0) and second (1,1,0), the results are (0,0,0), (1,0,0), (0,1,0) and
        // (1,1,0), and then the data ends.
        if (current.equals(source.second))
        {
            return endOfData();
        }

        int x = current.getX();
        int y = current.getY();
        int z = current.getZ();

        if (x < source.second.getX())
        {
            ++x;
        }
        else if (y < source.second.getY())
        {
            x = source.first.getX();
            ++y;
        }
        else if (z < source.second.getZ())
        {
            x = source.first.getX();
            y = source.first.getY();
            ++z;
        }

        MutableBlockPos.setX(current, x);
        MutableBlockPos.setY(current, y);
        MutableBlockPos.setZ(current, z);

        return current;
    }
}
