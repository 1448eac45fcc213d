/*
 * Serves resources by first trying classpath locations and then a map from id strings to files,
 * and it also loads metadata, an image and a display name from fixed entries of a string table.
 * That table is built once in the static initializer, before any instance exists, by XOR-decoding
 * two packed blocks. When I18n2.getLocale() returns a value, only the primary classpath lookup is
 * used and the file map and fallbacks are skipped.
 */
package net;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * ResourceLoader that loads resources from the classpath or a map from
 * resource names to files
 */
public class ResourceLoader implements ResourceProvider {

    /**
     * Immutable pair of table entries, returned as is by getResourceNames.
     */
    public static final Set supportedNames;

    /**
     * Keyed by NamespacedId.toString(); the caller's map is stored directly, not copied.
     */
    private final Map files;

    private static final String reservedString;

    /**
     * Decoded table indexed by fixed positions throughout the class.
     */
    private static final String[] strings;

    public ResourceLoader(Map resources) {
        files = resources;
    }

    /**
     * Opens the resource with the given id. This will look first on the
     * classpath and then in the file map.
     */
    @Override
    public InputStream openResource(NamespacedId id) throws IOException {
        String locale = I18n2.getLocale();
        InputStream result = openClasspathStream(id);
        // With a locale set, the classpath result is returned even when it is null, so no
        // FileNotFoundException is thrown on that path.
        if (locale != null) {
            return result;
        }
        if (result == null) {
            result = openFile(id);
        }
        if (result != null) {
            return result;
        }
        throw new FileNotFoundException(id.getPath());
    }

    /**
     * Opens the stream to the given NamespacedId on the file system.
     */
    public InputStream openFile(NamespacedId id) throws IOException,
            FileNotFoundException {
        String locale = I18n2.getLocale();
        File file = (File) files.get(id.toString());
        if (locale == null) {
            if (file == null) {
                return null;
            }
        }
        if (file.isFile()) {
            return new FileInputStream(file);
        }
        return null;
    }

    private InputStream openClasspathStream(NamespacedId id) {
        String locale = I18n2.getLocale();
        // Primary lookup joins table entry 6, the namespace and the path; without a locale, a miss
        // falls back to a class-relative lookup with table entry 0 as prefix.
        InputStream stream = Classpath.openStream(strings[6]
                + id.getNamespace() + "" + id.getPath());
        if (locale == null) {
            stream = (stream != null) ? stream : ResourceLoader.class.
                    getResourceAsStream(strings[0] + id.getNamespace() + "" + id.getPath());
        }
        return stream;
    }

    @Override
    public boolean hasResource(NamespacedId id) {
        String locale = I18n2.getLocale();
        // Opens a stream only to test existence; the file map is consulted when that test is
        // skipped or fails.
        if (locale == null && openClasspathStream(id) != null) {
            return true;
        }
        return files.containsKey(id.toString());
    }

    @Override
    public Set getResourceNames() {
        return supportedNames;
    }

    @Override
    public JsonModel loadMetadata(JsonTypeRegistry registry, String name) throws IOException {
        try {
            // A missing map entry yields new FileInputStream(null), whose NullPointerException is
            // caught below, so absent metadata returns null.
            return DataSource.load(registry, new FileInputStream((File) files.get(strings[1])), name);
        } catch (FileNotFoundException exception) {
            return null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    @Override
    public BufferedImage getImage() throws IOException {
        return ImageLoader.readImage(ResourceLoader.class.
                getResourceAsStream("" + new NamespacedId(strings[2]).
                        getPath()));
    }

    @Override
    public String getName()
    {
        return strings[3];
    }

    // Decodes the class's string table: two packed blocks of length-prefixed chunks.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 8;
        // Starts at -1 because the loop increments before reading each chunk.
        int position = -1;
        int key = 36;
        boolean secondBlock = false;
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // Masks cycle every seven characters, so j = 7 reuses the mask of j = 0; each is
                // combined with the block's key.
                switch (j % 7) {
                    case 0:
                        mask = 69;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 82;
                        break;
                    case 3:
                        mask = 8;
                        break;
                    case 4:
                        mask = 126;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            // Position now sits on a length character whose code gives the next chunk's length;
            // the next increment steps past it.
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Only two blocks exist: after the first, state resets with key 6; after the second,
            // decoding stops.
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = 8;
            position = -1;
            key = 6;
            secondBlock = true;
        }
        strings = decoded;
        reservedString = strings[4];
        supportedNames = ImmutableSet.of(strings[5], strings[7]);
    }
}
