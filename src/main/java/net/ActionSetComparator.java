/*
 * Orders action sets so that every CraftingRecipe comes before any FilterSet; otherwise, including
 * two sets of the same kind, the set with the larger size2() sorts first and equal sizes tie.
 */
package net;

import java.util.Comparator;

class ActionSetComparator
implements Comparator<ActionSet> {
    final RecipeRegistry4 owner;

    ActionSetComparator(RecipeRegistry4 owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ActionSet a, ActionSet b) {
        if (a instanceof FilterSet && b instanceof CraftingRecipe) {
            return 1;
        }
        if (a instanceof CraftingRecipe && b instanceof FilterSet) {
            return -1;
        }
        int bSize = b.size2();
        int aSize = a.size2();
        if (bSize < aSize) {
            return -1;
        }
        return b.size2() > a.size2() ? 1 : 0;
    }
}
