/*
 * Runs as a task that reports the profiler's current section path, or a fixed fallback string
 * decoded at class load. call() reads a global flag from Minecraft and the owner's profiler, and
 * changes no state.
 */
package net;

import java.util.concurrent.Callable;

class TextFetcher implements Callable<String>
{
    private static final String fallback;
    final Minecraft owner;
    
    TextFetcher(final Minecraft owner) {
        this.owner = owner;
    }
    
    @Override
    public String call() throws Exception {
        final int debugMode = Minecraft.getFlag();
        Profiler profiler;
        try {
            profiler = this.owner.profiler;
            // The fallback is returned only when the flag is nonzero and profiling is off. With
            // the flag at 0, the path is read even from a disabled profiler. Exceptions from these
            // reads are rethrown unchanged.
            if (debugMode != 0 && !profiler.enabled) {
                return TextFetcher.fallback;
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return profiler.getCurrentSectionPath();
    }
    
    static {
        // Each character is XORed with 78 and a key that repeats every 7 positions.
        final char[] charArray = "".toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 67;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 42;
                    break;
                case 4:
                    mask = 113;
                    break;
                case 5:
                    mask = 18;
                    break;
                default:
                    mask = 23;
                    break;
            }
            // For example, at position 1 the key value is 103, so the character is XORed with 78 ^
            // 103 = 41.
            charArray[i] ^= (78 ^ mask);
        }
        fallback = new String(charArray).intern();
    }
}
