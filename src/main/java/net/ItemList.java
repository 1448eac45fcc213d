/*
 * Wraps a list of IndexMask items together with fixed capacity, limit, offset and enabled
 * settings. Callers read per-item values by position, or collect every item's index into a set.
 */
package net;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

public class ItemList implements JsonModel {
	//fields
	private final List<IndexMask> items;
	//params
	private final int capacity, limit, offset;
	private final boolean enabled;
	
	public ItemList(List<IndexMask> items, int capacity, int limit, int offset, boolean enabled) {
		this.items = items; this.capacity = capacity; this.limit = limit; this.offset = offset; this.enabled = enabled;
	}

	public int getLimit() {
		return limit;
	}

	public int getCapacity() {
		return capacity;
	}

	public int size() {
		return items.size();
	}

	public int getOffset() {
		return offset;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Uses List.get, so an index outside 0..size()-1 throws IndexOutOfBoundsException, as do the
	 * public per-index methods below.
	 */
	private IndexMask getItem(int i) {
		return items.get(i);
	}
	
	public int getStackLimit(int i) {
		IndexMask item = getItem(i);
		// An enabled item yields the list-wide offset, and a disabled one yields its own mask; for
		// example, with offset 64, an enabled item gives 64 whatever its mask is.
		return item.isEnabled() ? offset : item.getMask();
	}
	
	public boolean isItemEmpty(int i) {
		return !items.get(i).isEnabled();
	}
	
	public int getItemId(int i) {
		return items.get(i).getIndex();
	}
	
	/**
	 * Items that share an index add only one entry, so the set can be smaller than size().
	 */
	public Set<Integer> getItemIds() {
		Set<Integer> list = Sets.newHashSet();
		for(IndexMask mask : items) list.add(mask.getIndex());
		return list;
	}
}
