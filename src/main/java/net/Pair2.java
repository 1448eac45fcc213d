package net;

public class Pair2<K, V> {
    private final K key;
    private final V value;
    public Pair2(K k, V v) {
        int n=StreamUtil.getCounter();
        this.key=k;
        this.value=v;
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
