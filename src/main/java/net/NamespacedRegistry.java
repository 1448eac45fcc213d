package net;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The id and name registry that blocks and items register into: each value has a numeric id and a key,
 * and a registry made with a default key answers unknown ids and keys with the value under that key.
 */
public class NamespacedRegistry<K, V> implements Iterable<V> {
    private final K defaultKey;
    private final BiMap<K, V> byKey = HashBiMap.create();
    private final Map<V, Integer> ids = new IdentityHashMap<V, Integer>();
    private final List<V> byId = new ArrayList<V>();
    private V defaultValue;

    public NamespacedRegistry() {
        this(null);
    }

    public NamespacedRegistry(K defaultKey) {
        this.defaultKey = defaultKey;
    }

    public void put(int id, K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("Registry entry needs a key and a value");
        }
        while (this.byId.size() <= id) {
            this.byId.add(null);
        }
        this.byId.set(id, value);
        this.ids.put(value, id);
        this.byKey.forcePut(key, value);
        if (key.equals(this.defaultKey)) {
            this.defaultValue = value;
        }
    }

    public void freeze() {
        if (this.defaultKey != null && this.defaultValue == null) {
            throw new IllegalStateException("No value registered under the default key " + this.defaultKey);
        }
    }

    public V get(K key) {
        V value = this.byKey.get(key);
        return value == null ? this.defaultValue : value;
    }

    public V get(int id) {
        V value = id >= 0 && id < this.byId.size() ? this.byId.get(id) : null;
        return value == null ? this.defaultValue : value;
    }

    public int getId(V value) {
        Integer id = this.ids.get(value);
        return id == null ? -1 : id;
    }

    public K getKey(V value) {
        K key = this.byKey.inverse().get(value);
        return key == null ? this.defaultKey : key;
    }

    public boolean containsKey(K key) {
        return this.byKey.containsKey(key);
    }

    public Set<K> getKeys() {
        return Collections.unmodifiableSet(this.byKey.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        List<V> values = new ArrayList<V>(this.byId.size());
        for (V value : this.byId) {
            if (value != null) {
                values.add(value);
            }
        }
        return values.iterator();
    }
}
