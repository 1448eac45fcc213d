package net;

import java.util.LinkedHashMap;
import java.util.Locale;

/** A map from names to values in which a name matches whatever its letter case. */
public class CaseInsensitiveMap<V> extends LinkedHashMap<String, V> {
	private static Object fold(Object key) {
		return key instanceof String ? ((String) key).toLowerCase(Locale.ROOT) : key;
	}

	@Override
	public V put(String key, V value) {
		return super.put((String) fold(key), value);
	}

	@Override
	public V get(Object key) {
		return super.get(fold(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(fold(key));
	}

	@Override
	public V remove(Object key) {
		return super.remove(fold(key));
	}
}
