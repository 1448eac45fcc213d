/*
 * Maps seven Theme constants to the numbers 1 through 7 by ordinal, so a switch on this table sees
 * fixed small integers even if the enum's declaration order changes. Themes not listed keep 0.
 * Each assignment is guarded, so a constant missing at run time is skipped instead of stopping the
 * class from loading.
 */
package net;

class ThemeMap
{
    // Ordinal lookup table used by switches over themes
    static final int[] THEME = new int[Theme.values().length];

    static
    {
        try
        {
            THEME[Theme.MOON.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.FLUX.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.JELLO.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.REMIX.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.ASTOLFO.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.NOVOLINE.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }

        try
        {
            THEME[Theme.XAVE.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
