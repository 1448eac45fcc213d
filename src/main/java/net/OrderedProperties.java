package net;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Properties;

/** Properties that hand their keys back in the order the file lists them (the first matching line wins). */
public class OrderedProperties extends Properties {
	private final Set<Object> order = new LinkedHashSet<Object>();

	@Override
	public synchronized Object put(Object key, Object value) {
		this.order.add(key);
		return super.put(key, value);
	}

	@Override
	public synchronized Object remove(Object key) {
		this.order.remove(key);
		return super.remove(key);
	}

	@Override
	public Set<Object> keySet() {
		return Collections.synchronizedSet(new LinkedHashSet<Object>(this.order));
	}

	@Override
	public synchronized Enumeration<Object> keys() {
		return Collections.enumeration(new LinkedHashSet<Object>(this.order));
	}
}
