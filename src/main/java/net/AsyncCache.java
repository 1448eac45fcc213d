/*
 * Keeps one ComponentGroup per player profile name. On first request it stores an empty group and
 * starts a DownloadThread with a JsonResponseHandler for that name. putTexture lets a later result
 * replace the entry, and draw renders whatever group is cached for a player. ControlFlags values
 * select the paths: getOrLoad uses the cache only when the primary flag is zero. getCache creates
 * the map lazily only when the secondary flag is non-zero. getOrLoad and putTexture both
 * synchronize on the class, so map updates from different threads do not interleave.
 */
package net;

import java.util.HashMap;
import java.util.Map;

public class AsyncCache {

    /**
     * Raw map from profile name to ComponentGroup; null until getCache creates it.
     */
    private static Map cache;
    /**
     * Text placed before and after the profile name to build the DownloadThread's first argument.
     */
    private static final String[] prefixes;

    public static void draw(Canvas canvas, AbstractClientPlayer clientPlayer, float f1, float f2) {
        int flag = ControlFlags.getPrimary();
        ComponentGroup texture = AsyncCache.getOrLoad(clientPlayer);
        // With the primary flag zero, a player with no cached group is skipped.
        if (flag == 0 && texture == null)
            return;
        texture.render(canvas, clientPlayer, f1, f2);
    }

    public static synchronized ComponentGroup getOrLoad(AbstractClientPlayer clientPlayer) {
        int flag = ControlFlags.getPrimary();
        String string = clientPlayer.getProfileName();
        Object cached = string;
        if (flag == 0) {
            // A null profile name returns null before any map lookup.
            if (cached == null)
                return null;
            cached = AsyncCache.getCache().get(string);
        }
        ComponentGroup texture = (ComponentGroup) cached;
        if (flag != 0)
            return texture;
        // The placeholder goes in before the thread starts, so repeat calls for the same name
        // return that object and start no second download.
        if (texture == null) {
            texture = new ComponentGroup();
            AsyncCache.getCache().put(string, texture);
            JsonResponseHandler handler = new JsonResponseHandler(string);
            // For a name "abc" the argument is prefixes[0] + "abc" + prefixes[1].
            DownloadThread downloadThread = new DownloadThread(AsyncCache.prefixes[0] + string + AsyncCache.prefixes[1], handler);
            downloadThread.start();
        }
        return texture;
    }

    /**
     * Overwrites any placeholder stored under the same name; holding the class lock keeps it from
     * interleaving with getOrLoad.
     */
    public static synchronized void putTexture(String s, ComponentGroup textureCape) {
        AsyncCache.getCache().put(s, textureCape);
    }

    private static Map getCache() {
        int flag = ControlFlags.getSecondary();
        Map map = AsyncCache.cache;
        // With the secondary flag zero, the field is returned as is, even when it is still null.
        if (flag == 0)
            return map;
        if (map == null)
            AsyncCache.cache = new HashMap();
        return AsyncCache.cache;
    }

    static {
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        // The first chunk is 28 characters long; each later length is read from the character
        // after the previous chunk.
        char chunkLength = '\u001c';
        int index = -1;
        // Decodes the prefix table chunk by chunk with a rotating XOR key
        outer:
        while (true) {
            index++;
            char[] chars = encoded.substring(index, index + chunkLength).toCharArray();
            int charCount = chars.length;
            int pos = 0;
            while (true) {
                if (charCount <= pos) {
                    decoded[count++] = new String(chars).intern();
                    if ((index += chunkLength) < encodedLength) {
                        chunkLength = encoded.charAt(index);
                        break;
                    }
                    prefixes = decoded;
                    cache = null;
                    break outer;
                }
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 19;
                        break;
                    case 3:
                        key = 71;
                        break;
                    case 4:
                        key = 23;
                        break;
                    case 5:
                        key = 69;
                        break;
                    default:
                        key = 126;
                        break;
                }
                // The key cycles with pos % 7 and is combined with 101; the same XOR applied twice
                // restores the character.
                chars[pos] = (char) (chars[pos] ^ (101 ^ key));
                pos++;
            }
        }
    }

}
