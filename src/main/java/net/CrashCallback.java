/*
 * A Callable that reports the runtime class name of the stored NetworkHandler; call never reads
 * the TextureManager it also keeps. The static initializer builds label by XORing each character
 * with a fixed seed combined with a key that cycles every seven positions.
 */
package net;

import java.util.concurrent.Callable;

class CrashCallback implements Callable {
    final NetworkHandler source;
    final TextureManager owner;

    CrashCallback(TextureManager tex, NetworkHandler net) {

        this.owner = tex;
        this.source = net;
    }

    @Override
    public String call() throws Exception {
        // getClass yields the concrete runtime subclass rather than the declared type.
        return this.source.getClass().getName();
    }
    private static final String label;

    static {
        char[] charArray = "".toCharArray();
        int length = charArray.length;
        int i = 0x0;
        int n2 = 0x12;
        while (i < length) {
            final char c = charArray[i];
            final int n3 = i;
            int ix;
            switch (i % 7) {
                case 0: {
                    ix = 57;
                    break;
                }
                case 1: {
                    ix = 105;
                    break;
                }
                case 2: {
                    ix = 61;
                    break;
                }
                case 3: {
                    ix = 24;
                    break;
                }
                case 4: {
                    ix = 59;
                    break;
                }
                case 5: {
                    ix = 99;
                    break;
                }
                default: {
                    ix = 94;
                    break;
                }
            }
            // The key depends only on the position modulo 7, so positions 0 and 7 use the same
            // mask.
            charArray[n3] = (char)(c ^ (n2 ^ ix));
            ++i;
        }
        label = new String(charArray).intern();
    }
}
