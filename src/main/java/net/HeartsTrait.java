/*
 * Scores a group of players by their average health plus absorption, rounded up, and marks the
 * score as hearts-typed and complex.
 */
package net;

import java.util.Iterator;
import java.util.List;

public class HeartsTrait extends RegisteredType
{
    public HeartsTrait(String name)
    {
        super(name);
    }

    @Override
    public int computeWeight(List <Player > entityList)
    {
        boolean flag = GameObject.needsInit();
        float f = 0.0F;
        Player entityplayer;

        for (Iterator iterator = entityList.iterator(); iterator.hasNext(); )
        {
            entityplayer = (Player)iterator.next();
            f += entityplayer.getHealth() + entityplayer.getAbsorptionAmount();

            // With needsInit set, the result is the first player's total, rounded up, or 0 for an
            // empty list.
            if (flag)
            {
                return MathHelper.ceil(f);
            }
        }

        if (flag)
        {
            return entityList.size();
        }

        // Example: totals 20 and 13 give 33 / 2 = 16.5, which rounds up to 17. The size check
        // keeps an empty list from dividing by zero.
        if (entityList.size() > 0)
        {
            f /= (float)entityList.size();
        }

        return MathHelper.ceil(f);
    }

    @Override
    public boolean isComplex()
    {
        return true;
    }

    @Override
    public ScoreDisplayType getDataType()
    {
        return ScoreDisplayType.HEARTS;
    }
}
