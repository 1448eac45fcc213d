/*
 * Callable that keeps a crash report and, when called, returns the description text from
 * IntArrayPool.describe(); its static initializer builds one string constant.
 */
package net;

import java.util.concurrent.Callable;

class NameCallable implements Callable {
    private static final String decodedText;
    final CrashReport2 crashReport;

    // Decodes the class's string constant
    static {
        char[] chars = "".toCharArray();
        int key = 116;

        for (int j = 0; j < chars.length; j++) {
            char key_char;
            if ((j % 7) == 0) key_char = 77;
            else if ((j % 7) == 1) key_char = 51;
            else if ((j % 7) == 2) key_char = 40;
            else if ((j % 7) == 3) key_char = 55;
            else if ((j % 7) == 4) key_char = 31;
            else if ((j % 7) == 5) key_char = 109;
            else key_char = 105;

            // Each char is XORed with key ^ a value chosen by its position modulo 7, so the seven
            // values repeat every seven chars.
            chars[j] = (char) ((int) chars[j] ^ (key ^ key_char));
        }

        decodedText = new String(chars).intern();
    }

    NameCallable(CrashReport2 crashReport) {
        this.crashReport = crashReport;
    }

    @Override
    public String call() throws Exception {
        return IntArrayPool.describe();
    }
}
