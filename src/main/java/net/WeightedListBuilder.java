/*
 * Collects items with weights, then sorts the entries by RankedEntry's natural ordering and passes
 * them to BakedModelSelector.
 */
package net;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class WeightedListBuilder {
    private List<RankedEntry> entries = Lists.newArrayList();

    public WeightedListBuilder add(EntityQuery item, int weight) {
        this.entries.add(new RankedEntry(item, weight));
        return this;
    }

    public BakedModelSelector build() {
        Collections.sort(this.entries);
        return new BakedModelSelector(this.entries);
    }
    
    public EntityQuery getFirstItem() {
        // Fails if nothing has been added. Before build it returns the first item added; after
        // build it returns the first item in sorted order, because the sort works on this list
        // itself.
        return entries.get(0).container;
    }
    
}
