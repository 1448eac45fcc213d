/*
 * Orders CyclingOption objects alphabetically by their titles, ignoring letter case, for sorting.
 */
package net;

import java.util.Comparator;

final class ByNameComparator2 implements Comparator<CyclingOption>
{
    @Override
    public int compare(CyclingOption o1, CyclingOption o2)
    {
        return o1.getTitle().compareToIgnoreCase(o2.getTitle());
    }
}
