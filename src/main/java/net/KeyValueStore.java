/*
 * Generic keyed store whose values can be iterated; get reads and put writes by key.
 */
package net;

public interface KeyValueStore<K, V> extends Iterable<V>
{
    V get(final K key);
    
    void put(final K key, final V value);
}
