/*
 * Loads key/value translation entries from property files into the map that Localization2 exposes,
 * and wraps Localization2 lookups for a set of fixed keys. loadAllResources builds paths for the
 * base language and, when different, the current language. It runs them through the default
 * resource provider and then each other provider, and every readable file goes through
 * readProperties. Path parts, the base language code, the replacement text and the value pattern
 * all come from decodedStrings. The static block at the end fills decodedStrings before it creates
 * keyValueSplitter and valuePattern.
 */
package net;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class PropertyFileLoader {

    /**
     * Splits a line at its first '=' only; assigned in the static block.
     */
    private static final Splitter keyValueSplitter;
    private static final Pattern valuePattern;

    public static void loadAllResources() {
        Map translations = Localization2.getTranslations();
        List files = new ArrayList();

        // always add the file for the base language
        files.add(decodedStrings[0] + decodedStrings[8] + decodedStrings[9]);

        // Compared with decodedStrings[8], the base language code, so the base file is never
        // listed twice.
        String languageCode = Platform.getGameSettings().language;
        // add the file for the current language when it differs from the base one
        if (!languageCode.equals(decodedStrings[8])) {
            // Listed after the base file, so within one provider the current language's entries
            // overwrite base entries that have the same key.
            files.add(decodedStrings[0] + languageCode + decodedStrings[9]);
        }

        // prepare the array to use as input to the file loader
        String[] filePaths = (String[]) files.toArray(new String[files.size()]);
        // read properties from the default resource provider first
        loadResource(Platform.getDefaultResourceProvider(), filePaths, translations);

        // then from every other provider; later values replace earlier ones
        for (ResourceProvider resource : Platform.getResourceProviders()) {
            loadResource(resource, filePaths, translations);
        }
    }

    private static void loadResource(ResourceProvider resourceProvider, String[] filePaths, Map translations) {
        // One try wraps the whole loop, so an IOException on one path skips the remaining paths
        // for this provider, while the caller still goes on to the next provider.
        try {
            for (String path : filePaths) {
                NamespacedId location = new NamespacedId(path);
                // Existence is checked first, so a file a provider lacks is skipped rather than
                // opened.
                if (resourceProvider.hasResource(location)) {
                    InputStream is = resourceProvider.openResource(location);
                    // read the property file
                    if (is != null) {
                        readProperties(is, translations);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void readProperties(InputStream is, Map translations) throws IOException {
        // All lines are read into memory as UTF-8 before any of them is parsed.
        Iterator i = IOUtils.readLines(is, Charsets.UTF_8).iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            boolean empty = line.isEmpty();
            if (!empty) {
                // ignore comments
                if (line.charAt(0) != '#') {
                    // Because the splitter stops after two pieces, a line such as a=b=c yields key
                    // a and value b=c. Keys and values keep any surrounding spaces, since no
                    // trimming is applied.
                    String[] array = (String[]) Iterables.toArray(keyValueSplitter.split(line), String.class);
                    // A line with no '=' gives only one piece and is dropped.
                    if (array != null && array.length == 2) {
                        String key = array[0];
                        String value = array[1];
                        // Each match of valuePattern in the value is replaced by
                        // decodedStrings[6]. A repeated key overwrites the earlier value.
                        translations.put(key, valuePattern.matcher(value).replaceAll(decodedStrings[6]));
                    }
                }
            }
        }
    }

    public static String decodeValue(String key) {
        return Localization2.translate(key);
    }

    public static String decodeOrDefault(String key, String defaultValue) {
        String translation = Localization2.translate(key);
        // A null result and a result equal to the key itself both count as no translation. For
        // example, decodeOrDefault("x", "y") returns "y" when translate gives back "x".
        return translation == null ? defaultValue : (translation.equals(key) ? defaultValue : translation);
    }

    /** The "on" label of a switch, by the game's own key (as GameSettings labels its switches). */
    public static String getFileName() {
        return Localization2.translate("options.on");
    }

    /** The "off" label of a switch. */
    public static String getFolderName() {
        return Localization2.translate("options.off");
    }

    /** The "default" label of a shader option (its default value, the third state of a switch), by the game's key. */
    public static String getSuffix() {
        return Localization2.translate("generator.default");
    }

    public static String getFirstFixedText() {
        return Localization2.translate(decodedStrings[1]);
    }

    public static String getThirdFixedText() {
        return Localization2.translate(decodedStrings[3]);
    }

    public static String getFifthFixedText() {
        return Localization2.translate(decodedStrings[5]);
    }

    public static String getFourthFixedText() {
        return Localization2.translate(decodedStrings[4]);
    }

    public static String getSecondFixedText() {
        return Localization2.translate(decodedStrings[2]);
    }

    private static final String[] decodedStrings;

    static {
        // Ten slots, filled in order across both blocks.
        String[] decrypted = new String[10];
        int decryptedItemIndex = 0;

        // two encoded blocks of length-prefixed entries; each block's first entry length is fixed
        String[] blocks = {"", ""};
        // For block 0, the first entry takes 14 characters. If more follow, the code of the
        // character at index 14 gives the next entry's length, and that entry starts at index 15.
        int[] firstLengths = {14, 5};
        int[] keys = {87, 19};
        for (int block = 0; block < blocks.length; block++) {
            String string = blocks[block];
            int num = keys[block];
            int i = firstLengths[block];
            int length = 0;
            while (true) {
                String part = string.substring(length, length + i);
                char[] charArray = part.toCharArray();
                // Each character is XORed with the block's key (87 or 19) and with a value chosen
                // by its index modulo 7. The index is counted from the start of the entry.
                for (int j = 0; j < charArray.length; j++) {
                    char c = charArray[j];
                    switch (j % 7) {
                        case 0:
                            charArray[j] = (char) (c ^ num ^ 74);
                            break;
                        case 1:
                            charArray[j] = (char) (c ^ num ^ 69);
                            break;
                        case 2:
                            charArray[j] = (char) (c ^ num ^ 90);
                            break;
                        case 3:
                            charArray[j] = (char) (c ^ num ^ 92);
                            break;
                        case 4:
                            charArray[j] = (char) (c ^ num ^ 72);
                            break;
                        case 5:
                            charArray[j] = (char) (c ^ num ^ 81);
                            break;
                        default:
                            charArray[j] = (char) (c ^ num ^ 65);
                            break;
                    }
                }
                // decryptedItemIndex is not reset between blocks, so block 1's entries follow on
                // after block 0's.
                decrypted[decryptedItemIndex++] = new String(charArray).intern();
                length += i;
                // Stops once the consumed length reaches the end of the block's string.
                if (length >= string.length()) {
                    break;
                }
                // the next entry's length is stored in the character before it
                i = string.charAt(length);
                length++;
            }
        }

        // decodedStrings must be assigned before valuePattern is compiled, because the pattern
        // text is entry 7.
        decodedStrings = decrypted;
        keyValueSplitter = Splitter.on('=').limit(2);
        valuePattern = Pattern.compile(decodedStrings[7]);
    }

}
