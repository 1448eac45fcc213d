package net;

/**
 * A hash map from int keys to values, without boxing the keys: entity ids to
 * their trackers, key codes to key bindings, packed positions to path points.
 */
public class IntHashMap<V> {
	private Entry<V>[] table = newTable(16);
	private int size;
	private int threshold = 12;

	@SuppressWarnings("unchecked")
	private static <V> Entry<V>[] newTable(int length) {
		return (Entry<V>[]) new Entry[length];
	}

	private static int hash(int key) {
		key ^= key >>> 20 ^ key >>> 12;
		return key ^ key >>> 7 ^ key >>> 4;
	}

	public V get(int key) {
		Entry<V> entry = this.getEntry(key);
		return entry == null ? null : entry.value;
	}

	public boolean containsKey(int key) {
		return this.getEntry(key) != null;
	}

	private Entry<V> getEntry(int key) {
		for (Entry<V> entry = this.table[hash(key) & this.table.length - 1]; entry != null; entry = entry.next) {
			if (entry.key == key) {
				return entry;
			}
		}

		return null;
	}

	public void put(int key, V value) {
		Entry<V> entry = this.getEntry(key);

		if (entry != null) {
			entry.value = value;
			return;
		}

		int index = hash(key) & this.table.length - 1;
		this.table[index] = new Entry<V>(key, value, this.table[index]);

		if (++this.size >= this.threshold) {
			this.resize(this.table.length * 2);
		}
	}

	private void resize(int length) {
		Entry<V>[] old = this.table;
		this.table = newTable(length);
		this.threshold = length * 3 / 4;

		for (Entry<V> head : old) {
			Entry<V> entry = head;

			while (entry != null) {
				Entry<V> next = entry.next;
				int index = hash(entry.key) & length - 1;
				entry.next = this.table[index];
				this.table[index] = entry;
				entry = next;
			}
		}
	}

	public V remove(int key) {
		int index = hash(key) & this.table.length - 1;
		Entry<V> previous = null;

		for (Entry<V> entry = this.table[index]; entry != null; previous = entry, entry = entry.next) {
			if (entry.key == key) {
				if (previous == null) {
					this.table[index] = entry.next;
				} else {
					previous.next = entry.next;
				}

				--this.size;
				return entry.value;
			}
		}

		return null;
	}

	public void clear() {
		this.table = newTable(this.table.length);
		this.size = 0;
	}

	private static final class Entry<V> {
		final int key;
		V value;
		Entry<V> next;

		Entry(int key, V value, Entry<V> next) {
			this.key = key;
			this.value = value;
			this.next = next;
		}
	}
}
