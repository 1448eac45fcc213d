package net;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Builds a map from a row of keys and a row of values taken pairwise (WorldVariants: the properties of a block and one
 * combination of their values).
 */
public class MapBuilder
{
    public static <K, V> Map<K, V> zip(Iterable<K> keys, Iterable<V> values)
    {
        Map<K, V> map = Maps.<K, V>newLinkedHashMap();
        Iterator<V> valueIterator = values.iterator();

        for (K key : keys)
        {
            map.put(key, valueIterator.next());
        }

        if (valueIterator.hasNext())
        {
            throw new NoSuchElementException();
        }

        return map;
    }
}
