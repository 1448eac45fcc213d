/*
 * Maps a resource id whose path starts with a configured prefix to a replacement chosen per
 * entity. remapClass lazily runs loadAll, which takes the layout session and pre-builds matchers
 * for a fixed list of names. It then fetches a RouteMatcher for the id from a cache keyed by path
 * and asks it to select a result for the rendered Entity4. A matcher is built from a properties
 * file found beside an alternate-prefixed copy of the path, or else from numbered variant
 * resources. initEntity stamps each mob with its spawn position, biome and a UUID-derived id that
 * selection can use.
 */
package net;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class ClassRemapper {

    /**
     * Path-to-RouteMatcher cache. lookupMapping fills it, and reset empties it.
     */
    private static Map cache;
    /**
     * Layout taken by loadAll, whose renderedEntity is passed to each matcher's select.
     */
    private static Layout session;
    /**
     * Set only once loadAll obtained a non-null layout, so loading is retried on every remapClass
     * call until one exists.
     */
    private static boolean initialized;
    private static Random random;
    /**
     * Re-entrancy guard: a remapClass call made while another is running returns its input
     * unchanged.
     */
    private static boolean inProgress;

    private static final String[] strings;

    public static final String suffix;

    public static final String mappingSuffix;

    public static final String prefix;

    public static final String separator;

    static {
        // Decodes the string table: two packed blocks, each split into chunks whose
        // length is stored in the character following the previous chunk.
        String[] newS = new String[69];
        // count is the next free slot in newS, and each decoded chunk takes one slot.
        int count = 0;
        String snippet = "";
        int len = "".length();
        // currMax is the length of the chunk about to be read. After the first chunk, each length
        // comes from the character that follows the previous chunk.
        char currMax = 11;
        int key = 69;
        int offset = -1;
        boolean secondPart = false;

        while (true) {
            offset++;
            char[] arr = snippet.substring(offset, offset + currMax).toCharArray();

            for (int i = 0; i < arr.length; i++) {
                int oper;

                switch (i % 7) {
                    case 0:
                        oper = 54;
                        break;
                    case 1:
                        oper = 10;
                        break;
                    case 2:
                        oper = 58;
                        break;
                    case 3:
                        oper = 92;
                        break;
                    case 4:
                        oper = 14;
                        break;
                    case 5:
                        oper = 11;
                        break;
                    default:
                        oper = 52;
                }

                // Each character is XORed with the block key combined with a value that cycles
                // with its position modulo 7.
                arr[i] = (char) (arr[i] ^ (key ^ oper));
            }
            // Interning lets equal strings share one instance, so the table's strings compare
            // equal by reference.
            newS[count++] = new String(arr).intern();

            // Skips past the chunk. The loop's increment then also steps over the length character
            // read next.
            offset += currMax;
            if (offset < len) {
                currMax = snippet.charAt(offset);
                continue;
            }
            // Two blocks are decoded, and the second resets the source, first chunk length and key
            // before ending the loop.
            if (secondPart) {
                break;
            }
            secondPart = true;
            snippet = "";
            len = "".length();
            currMax = 3;
            key = 53;
            offset = -1;
        }
        strings = newS;

        prefix = strings[66];
        separator = strings[21];
        suffix = strings[64];
        mappingSuffix = strings[8];
        cache = new HashMap();
        session = null;
        initialized = false;
        random = new Random();
        inProgress = false;

        // Candidate endings tried in this order by stripSuffix.
        suffixes = new String[]
                {
                        strings[63], strings[2], strings[58], strings[68],
                        strings[51], strings[13], strings[23], strings[22],
                        strings[35], strings[34]
                };

    }

    private static final String[] suffixes;


    /**
     * Only Entity4 instances in a non-null world are handled. Spawn position and biome are stored
     * before the client-world check, so they are set even when randomId is not.
     */
    public static void initEntity(Entity2 entity, World world) {
        if (!(entity instanceof Entity4) || world == null) {
            return;
        }
        Entity4 mob = (Entity4) entity;
        mob.spawnPosition = mob.getPosition();
        mob.spawnRegion = world.getBiome(mob.spawnPosition);

        World2 netClientHandler = Platform.getClientWorld();
        if (netClientHandler == null) {
            return;
        }
        Entity2 remote = netClientHandler.getEntityById(entity.getEntityId());
        if (!(remote instanceof Entity4)) {
            return;
        }
        // derive a stable non-negative id from the remote entity's UUID
        mob.randomId = (int) (((Entity4) remote).getUniqueID().getLeastSignificantBits() & 0x7FFFFFFF);
    }

    /**
     * Runs initEntity on every loaded entity of currentWorld, reading its live list by index, and
     * uses currentWorld for the biome lookups too.
     */
    public static void initEntities(World world, World currentWorld) {
        if (currentWorld == null) {
            return;
        }
        List<Entity2> entities = currentWorld.loadedEntities;

        for (int i = 0; i < entities.size(); i++) {
            initEntity(entities.get(i), currentWorld);
        }
    }

    /**
     * Returns the input unchanged when the call is nested, no layout exists, the rendered entity
     * is not an Entity4, or the path lacks the prefix. The finally block clears the guard on every
     * exit path, including exceptions.
     */
    public static NamespacedId remapClass(NamespacedId originalId) {
        if (inProgress) {
            return originalId;
        }
        try {
            inProgress = true;

            if (!initialized) {
                loadAll();
            }
            if (session == null) {
                return originalId;
            }
            Entity2 player = session.renderedEntity;

            if (!(player instanceof Entity4)) {
                return originalId;
            }
            Entity4 mePlayer = (Entity4) player;

            if (!originalId.getPath().startsWith(prefix)) {
                return originalId;
            }
            RouteMatcher mapping = lookupMapping(originalId);

            if (mapping == null) {
                return originalId;
            }
            // The matcher decides the result from the id and the player entity.
            return mapping.select(originalId, mePlayer);
        } finally {
            inProgress = false;
        }
    }

    /**
     * loadMapping never returns null, so after the first lookup every path has a cached matcher.
     * Ids that differ only by namespace share one entry.
     */
    private static RouteMatcher lookupMapping(NamespacedId original) {
        String originalPath = original.getPath();
        RouteMatcher mapping = (RouteMatcher) cache.get(originalPath);

        if (mapping == null) {
            mapping = loadMapping(original);
            cache.put(originalPath, mapping);
        }
        return mapping;
    }

    /**
     * A properties file is preferred, but only if readMapping accepts it. Otherwise the matcher is
     * built from numbered variants, whose array is null when fewer than two candidates exist.
     */
    private static RouteMatcher loadMapping(NamespacedId original) {
        String originalPath = original.getPath();
        NamespacedId sourceId = findSourceFile(original);

        if (sourceId != null) {
            RouteMatcher mapping = readMapping(sourceId, original);

            if (mapping != null) {
                return mapping;
            }
        }
        NamespacedId[] candidates = collectVariants(original);

        return new RouteMatcher(originalPath, candidates);
    }

    /**
     * Returns null when the stream is missing, reading fails, or the built matcher does not match
     * its source path. A null makes loadMapping fall back to variants.
     */
    private static RouteMatcher readMapping(NamespacedId sourceId, NamespacedId original) {
        try {
            String sPath = sourceId.getPath();
            Platform.debug(strings[5] + original.getPath() + strings[40] + sPath);
            InputStream in = Platform.getResourceStream(sourceId);

            if (in == null) {
                Platform.warn(strings[43] + sPath);
                return null;
            }
            Properties props = new Properties();
            props.load(in);
            in.close();

            RouteMatcher mapping = new RouteMatcher(props, sPath, original);

            if (!mapping.matches(sPath)) {
                return null;
            }
            return mapping;
        } catch (FileNotFoundException e) {
            Platform.warn(strings[57] + original.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Tries two locations in order: the alternate path with its ending swapped for strings[0],
     * then the path with a recognised suffix stripped and mappingSuffix appended. It returns the
     * first one that exists as a resource, or null.
     */
    private static NamespacedId findSourceFile(NamespacedId original) {
        NamespacedId baseId = withOtherPrefix(original);

        if (baseId == null) {
            return null;
        }
        String namespace = baseId.getNamespace();
        String basePath = baseId.getPath();
        String sPath = basePath;

        if (basePath.endsWith(strings[18])) {
            // Trims by the length of suffix, not of strings[18].
            sPath = basePath.substring(0, basePath.length() - strings[64].length());
        }

        NamespacedId id = new NamespacedId(namespace, sPath + strings[0]);

        if (Platform.hasResource(id)) {
            return id;
        }
        String iPath = stripSuffix(sPath);

        if (iPath == null) {
            return null;
        }
        id = new NamespacedId(namespace, iPath + strings[8]);

        return Platform.hasResource(id) ? id : null;
    }


    /**
     * Returns null unless the path starts with strings[41]. It then drops as many leading
     * characters as prefix has and puts strings[49] in front.
     */
    public static NamespacedId withOtherPrefix(NamespacedId input) {
        String path = input.getPath();

        if (!path.startsWith(strings[41])) {
            return null;
        }
        path = strings[49] + path
                .substring(strings[66].length());

        return new NamespacedId(input.getNamespace(), path);
    }

    /**
     * Inserts the number before the last dot: "a/b.png" with 3 gives "a/b3.png". A path with no
     * dot yields null.
     */
    public static NamespacedId withIndex(NamespacedId base, int index) {
        if (base == null) {
            return null;
        }
        String baseName = base.getPath();
        int idx = baseName.lastIndexOf('.');

        if (idx < 0) {
            return null;
        }
        String prefix = baseName.substring(0, idx);
        String extension = baseName.substring(idx);
        String name = prefix + index + extension;

        return new NamespacedId(base.getNamespace(), name);
    }

    /**
     * The first matching entry in suffixes wins, and null means none matched.
     */
    private static String stripSuffix(String path) {
        for (int i = 0; i < suffixes.length; i++) {
            String s = suffixes[i];

            if (path.endsWith(s)) {
                return path.substring(0, path.length() - s.length());
            }
        }
        return null;
    }

    /**
     * The base id is always the first candidate. Numbered variants of the alternate path are
     * appended from 2 upward.
     */
    private static NamespacedId[] collectVariants(NamespacedId base) {
        List candidates = new ArrayList();

        candidates.add(base);

        NamespacedId variantBase = withOtherPrefix(base);

        if (variantBase == null) {
            return null;
        }
        // Each hit raises the bound, so probing stops after ten misses in total. If only 2 and 3
        // exist, numbers 2 through 13 are checked.
        for (int index = 1; index < candidates.size() + 10; index++) {
            NamespacedId variant = withIndex(variantBase, index + 1);
            if (Platform.hasResource(variant)) {
                candidates.add(variant);
            }
        }
        if (candidates.size() <= 1) {
            return null;
        }
        NamespacedId[] result = (NamespacedId[]) candidates
                .toArray(new NamespacedId[candidates.size()]);

        Platform.debug(strings[44] + base
                .getPath() + strings[20] + result.length);

        return result;
    }

    /**
     * The cache is emptied. Only when Platform.isShaders() is true are matchers rebuilt here;
     * otherwise each path is rebuilt on its next lookup.
     */
    public static void reset() {
        cache.clear();

        if (Platform.isShaders()) {
            loadAll();
        }
    }

    /**
     * Leaves initialized false when no layout is available, so remapClass will call this again.
     */
    private static void loadAll() {
        session = Platform.getLayout();

        if (session == null) {
            return;
        }
        initialized = true;
        List names = new ArrayList();

        names.add(strings[67]);
        names.add(strings[24]);

        names.add(strings[10]);
        names.add(strings[62]);
        names.add(strings[50]);
        names.add(strings[53]);
        names.add(strings[60]);
        names.add(strings[7]);
        names.add(strings[4]);
        names.add(strings[56]);
        names.add(strings[30]);

        names.add(strings[52]);
        names.add(strings[11]);
        names.add(strings[39]);
        names.add(strings[48]);
        names.add(strings[37]);
        names.add(strings[59]);
        names.add(strings[31]);
        names.add(strings[12]);
        names.add(strings[32]);
        names.add(strings[55]);
        names.add(strings[38]);
        names.add(strings[25]);
        names.add(strings[14]);
        names.add(strings[1]);
        names.add(strings[65]);
        names.add(strings[29]);
        names.add(strings[16]);
        names.add(strings[45]);
        names.add(strings[3]);
        names.add(strings[54]);
        names.add(strings[36]);
        names.add(strings[26]);
        names.add(strings[15]);

        names.add(strings[46]);
        names.add(strings[9]);
        names.add(strings[6]);
        names.add(strings[33]);
        names.add(strings[27]);
        names.add(strings[61]);
        names.add(strings[42]);
        names.add(strings[47]);
        names.add(strings[17]);
        names.add(strings[28]);

        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            // Builds prefix + name + suffix and parses it with the single-argument NamespacedId
            // constructor.
            String path = prefix + name + suffix;
            NamespacedId id1 = new NamespacedId(path);

            if (!Platform.hasResource(id1)) {
                Platform.warn(strings[19] + id1);
            }

            // A matcher is cached even when the resource is missing and only a warning was logged.
            lookupMapping(id1);
        }
    }
}
