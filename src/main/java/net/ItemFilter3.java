/*
 * Predicate that accepts EntitySelectors entities, and also requires them to be visible whenever
 * RandomStateSelector.getTable() is non-null.
 */
package net;

import com.google.common.base.Predicate;

final class ItemFilter3 implements Predicate<Entity2>
{
    @Override
    public boolean apply(Entity2 entity)
    {
        int[] table = RandomStateSelector.getTable();
        boolean result = entity instanceof EntitySelectors;

        // Without a table, visibility is not checked.
        if (table == null)
        {
            return result;
        }

        if (!result)
        {
            return false;
        }

        result = entity.isInvisible();

        if (!result)
        {
            return true;
        }

        return false;
    }
}
