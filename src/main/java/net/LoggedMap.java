/*
 * Wraps a map behind the KeyValueStore interface and rejects null keys and values. While
 * Clock2.isLoading() reports a nonzero state, it logs at debug level whenever a put replaces an
 * existing key. The backing map comes from the overridable createMap(), which runs during field
 * initialization, and reads go straight to it. keySet() returns a read-only view and iterator()
 * walks the values. The static block rebuilds two message fragments before the logger is created.
 */
package net;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoggedMap<K, V> implements KeyValueStore<K, V> {
    private static final Logger logger;
    protected final Map<K, V> map = createMap();
    /**
     * Message fragments; a replace message is built as strings[1] + key + strings[0].
     */
    private static final String[] strings;

    // Decodes the message fragments, then creates the logger.
    static {
        String[] decoded = new String[2];
        int count = 0;
        String str = "";
        int dataLength = str.length();
        // The first chunk length comes from this literal (13); each later length is the char that
        // follows the previous chunk.
        char chunkLength = '\r';
        int pos = -1;
        while (true) {
            // Steps past the length char; on the first pass this moves pos from -1 to 0.
            pos++;
            char[] chars = str.substring(pos, pos + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 35;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 26;
                        break;
                    case 3:
                        mask = 74;
                        break;
                    case 4:
                        mask = 55;
                        break;
                    case 5:
                        mask = 68;
                        break;
                    default:
                        mask = 80;
                        break;
                }
                // The XOR key is 6 ^ mask, with mask cycling every 7 positions and restarting at 0
                // for each chunk; for example, position 0 uses 6 ^ 35 = 37.
                chars[index] = (char) (chars[index] ^ (6 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // After this step pos points at the next chunk's length char; reaching the end
            // finishes decoding, and more than two chunks would overflow the array.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = str.charAt(pos);
            } else {
                break;
            }
        }
        strings = decoded;
        logger = LogManager.getLogger();
    }

    /**
     * Called from the initializer of map, so it runs before any subclass field initializers or
     * constructor body; an override must not rely on subclass state.
     */
    protected Map<K, V> createMap() {
        return Maps.newHashMap();
    }

    @Override
    public V get(K key) {
        return this.map.get(key);
    }

    @Override
    public void put(K key, V value) {
        // The loading state is read before validation and only decides whether a replaced key is
        // logged.
        int loadingState = Clock2.isLoading();
        // A null key or value throws NullPointerException here, before the map is touched.
        Validate.notNull(key);
        Validate.notNull(value);
        // A replacement is only logged, never refused; the new value still overwrites the old one
        // below.
        if (loadingState != 0 && this.map.containsKey(key)) {
            logger.debug(strings[1] + key + strings[0]);
        }
        this.map.put(key, value);
    }

    public Set<K> keySet() {
        // This is a read-only view backed by the map, so it reflects later puts.
        return Collections.unmodifiableSet(this.map.keySet());
    }

    public boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    @Override
    public Iterator<V> iterator() {
        return this.map.values().iterator();
    }
}
