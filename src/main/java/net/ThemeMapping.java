/*
 * Assigns Theme constants case numbers 1 through 15 in listed order, from OLD to ASTOLFOSPIN, and
 * leaves 0 for any constant not listed. Each assignment has its own try block catching
 * NoSuchFieldError, so if Theme lacks one of these constants at runtime, only that entry is
 * skipped and the rest still load. The array length follows Theme.values(), so it covers every
 * ordinal the enum has.
 */
package net;

// Ordinal lookup used by switches over Theme.
class ThemeMapping
{
    static final int[] ordinals = new int[Theme.values().length];

    static
    {
        try
        {
            // The numbers follow listing position, not the constant's ordinal, so reordering Theme
            // leaves each constant's number unchanged.
            ordinals[Theme.OLD.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.NORMAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.HIDE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.SLIDE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.LUCKY.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.EXHIBITION.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.SWANG.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.SWANK.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.OHARE.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.WIZZARD.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.LENNOX.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.ASTOLFOSPINNY.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.XIV.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.Custom.ordinal()] = 14;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            ordinals[Theme.ASTOLFOSPIN.ordinal()] = 15;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
