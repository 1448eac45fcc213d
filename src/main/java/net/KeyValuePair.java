/*
 * Immutable pairing of a key and a value.
 */
package net;

public class KeyValuePair<K, V> {
    private final K key;
    private final V value;
    public KeyValuePair(K k, V v) {
        int n=StreamUtil.getCounter();
        this.key=k;
        this.value=v;
        // Bumps the StreamUtil counter by one only when Entity2's table is non-null.
        if (Entity2.getStringTable()!=null) {
            StreamUtil.setCounter(++n);
        }
    }
    public K getKey() {
        return this.key;
    }
    public V getValue() {
        return this.value;
    }
}
