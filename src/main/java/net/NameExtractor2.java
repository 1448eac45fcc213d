/*
 * Adapts a Guava Function that turns a Registry entry into its name, and it keeps a class-level
 * fallback string for null entries.
 */
package net;

import com.google.common.base.Function;

final class NameExtractor2 implements Function<Registry, String>
{
    /**
     * Gets the name from the passed in {@link Registry}.
     */
    public String apply(Registry entry)
    {
        // When modeCode is non-zero, a null entry yields the fallback name; otherwise the result
        // comes from the entry's getName.
        return WorldVariants.modeCode() != 0 && entry == null ? NameExtractor2.fallbackName : entry.getName();
    }

    private static final String fallbackName;

    static
    {
        char[] carr = "".toCharArray();
        final int carrlen=carr.length;
        char[] k=carr;
        // k aliases carr, so each character is XORed in place, with the key chosen by the position
        // modulo 7, before the result is interned.
        for (int i=43,j=0;j<carrlen;++j){
            switch (j%7){
                case 0:k[j]=(char)(carr[j]^(i^90));break;
                case 1:k[j]=(char)(carr[j]^(i^27));break;
                case 2:k[j]=(char)(carr[j]^(i^102));break;
                case 3:k[j]=(char)(carr[j]^(i^91));break;
                case 4:k[j]=(char)(carr[j]^(i^120));break;
                case 5:k[j]=(char)(carr[j]^(i^119));break;
                default:k[j]=(char)(carr[j]^(i^49));break;
            }
        }
        fallbackName = (new String(carr)).intern();
    }
}
