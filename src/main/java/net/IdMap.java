package net;

import com.google.common.collect.Lists;

import java.util.IdentityHashMap;
import java.util.List;

/**
 * Numbers objects by identity, both ways: the block states by their state id.
 * An unknown object has the id -1, an unknown id no object.
 */
public class IdMap<T> {
	private final IdentityHashMap<T, Integer> ids = new IdentityHashMap<T, Integer>(512);
	private final List<T> values = Lists.newArrayList();

	public void put(T value, int id) {
		this.ids.put(value, Integer.valueOf(id));

		while (this.values.size() <= id) {
			this.values.add(null);
		}

		this.values.set(id, value);
	}

	public int getId(T value) {
		Integer id = this.ids.get(value);
		return id == null ? -1 : id.intValue();
	}

	public T getByValue(int id) {
		return id >= 0 && id < this.values.size() ? this.values.get(id) : null;
	}

	public List<T> getValues() {
		return this.values;
	}
}
