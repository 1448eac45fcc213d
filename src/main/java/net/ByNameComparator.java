/*
 * Orders Registry objects by name with String.compareTo, so the order is lexicographic and
 * case-sensitive.
 */
package net;

import java.util.Comparator;

class ByNameComparator
implements Comparator<Registry> {
    final WorldVariants worldVariants;

    ByNameComparator(WorldVariants worldVariants) {
        this.worldVariants = worldVariants;
    }

    @Override
    public int compare(Registry registry, Registry registry2) {
        return registry.getName().compareTo(registry2.getName());
    }
}
