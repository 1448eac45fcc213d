/*
 * Fills selected with a potion id drawn from a roll of 0 to 4. On the normal path, rolls 0 and 1
 * give speed (two chances in five), 2 strength, 3 regeneration and 4 invisibility. table only
 * serves as a guard: the static block makes it non-null, which enables the full ladder.
 */
package net;

import java.util.Random;

public class RandomStateSelector implements Marker4
{
    private static int[] table;
    public int selected;

    public void pick(Random random)
    {
        int[] current = getTable();
        // nextInt(5) yields 0 to 4 inclusive.
        int roll = random.nextInt(5);
        int[] guard = current;
        int limit = 1;

        try
        {
            if (guard != null)
            {
                // Each step raises limit by one, so the first bound the roll does not exceed
                // decides the potion.
                if (roll <= limit)
                {
                    this.selected = Potion.speed.id;

                    if (guard != null)
                    {
                        return;
                    }
                }

                limit = 2;

                if (roll <= limit)
                {
                    this.selected = Potion.strength.id;

                    if (guard != null)
                    {
                        return;
                    }
                }

                limit = 3;

                if (roll <= limit)
                {
                    this.selected = Potion.regeneration.id;

                    if (guard != null)
                    {
                        return;
                    }
                }

                limit = 4;
            }

            // On the normal path this is reached only with limit 4 and roll 4.
            if (roll <= limit)
            {
                this.selected = Potion.invisibility.id;
            }
        }
        catch (WrappedException e)
        {
            throw unwrap(e);
        }
    }

    public static void setTable(int[] newTable)
    {
        table = newTable;
    }

    public static int[] getTable()
    {
        return table;
    }

    static
    {
        // Ensures table is non-null before any pick unless setTable later replaces it.
        if (getTable() == null)
        {
            setTable(new int[1]);
        }
    }

    private static WrappedException unwrap(WrappedException exception)
    {
        return exception;
    }
}
