/*
 * Builds a table from GameOption ordinals to case numbers 1 through 17, and derives an interned
 * string from a per-character XOR transform, all once at class load. The static block runs the
 * transform first and stores the result in decodedText. It then sizes and fills switchMap. Readers
 * index switchMap with a constant's ordinal, and any ordinal that is not assigned reads as 0.
 */
package net;

final class GameOptionIndexMap {

    // maps GameOption ordinals to switch case numbers
    static final int[] switchMap;

    /**
     * Set only in the static block below, from the transform's result.
     */
    private static final String decodedText;

    static {
        char[] characters = "".toCharArray();
        // Each character is XORed with 75 and then with a value picked by its index modulo 7. For
        // example, index 8 gives 8 % 7 = 1, so that character is XORed with 75 and then 43.
        for (int k = 0; k < characters.length; k++) {
            char c = characters[k];
            switch (k % 7) {
                case 0: {
                    characters[k] = (char) (c ^ 75 ^ 65);
                    break;
                }
                case 1: {
                    characters[k] = (char) (c ^ 75 ^ 43);
                    break;
                }
                case 2: {
                    characters[k] = (char) (c ^ 75 ^ 119);
                    break;
                }
                case 3: {
                    characters[k] = (char) (c ^ 75 ^ 26);
                    break;
                }
                case 4: {
                    characters[k] = (char) (c ^ 75 ^ 11);
                    break;
                }
                case 5: {
                    characters[k] = (char) (c ^ 75 ^ 122);
                    break;
                }
                // Indices with remainder 6 land here.
                default: {
                    characters[k] = (char) (c ^ 75 ^ 79);
                    break;
                }
            }
        }
        // intern() returns the canonical pooled instance of the resulting text.
        decodedText = new String(characters).intern();
        String text = decodedText;

        // Sized from the number of GameOption constants present at run time, so every ordinal is a
        // valid index into it.
        switchMap = new int[GameOption.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError for that entry alone and the rest are still filled.
        try {
            switchMap[GameOption.INVERT_MOUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.VIEW_BOBBING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.ANAGLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.FBO_ENABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.CHAT_COLOR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.CHAT_LINKS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.CHAT_LINKS_PROMPT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.SNOOPER_ENABLED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.USE_FULLSCREEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.ENABLE_VSYNC.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.USE_VBO.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.TOUCHSCREEN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.STREAM_SEND_METADATA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.FORCE_UNICODE_FONT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.BLOCK_ALTERNATIVES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.REDUCED_DEBUG_INFO.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[GameOption.ENTITY_SHADOWS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
    }
}
