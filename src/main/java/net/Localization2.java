/*
 * Forwards translation lookups to a language table held in a static field. It also keeps a current
 * locale string and a key string decoded at class load. setProvider must run before translate or
 * getTranslations, because both read the stored table directly.
 */
package net;

import java.util.Map;

public class Localization2
{
    private static LanguageTable provider;
    private static String locale;
    private static final String key;
    
    static {
        if (getLocale() != null) {
            setLocale("");
        }
        // Each character is XORed with 98 and a key that repeats every 7 positions.
        final char[] charArray = "".toCharArray();
        for (int length2 = charArray.length, i = 0; i < length2; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 113;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 81;
                    break;
                case 4:
                    mask = 40;
                    break;
                case 5:
                    mask = 12;
                    break;
                default:
                    mask = 119;
                    break;
            }
            // For example, at position 3 the key value is 81, so the character is XORed with 98 ^
            // 81 = 51.
            charArray[i] ^= (98 ^ mask);
        }
        // Interning makes the key the same String instance as any equal interned string.
        key = new String(charArray).intern();
    }
    
    static void setProvider(final LanguageTable provider) {
        Localization2.provider = provider;
    }
    
    public static String translate(final String s, final Object... array) {
        // The format arguments pass through unchanged. If no table has been set, this call throws
        // a NullPointerException.
        return Localization2.provider.translate(s, array);
    }
    
    public static Map getTranslations() {
        // No copy is made here, so callers get the table's own map reference.
        return Localization2.provider.translations;
    }
    
    public static void setLocale(final String locale) {
        Localization2.locale = locale;
    }
    
    public static String getLocale() {
        return Localization2.locale;
    }
}
