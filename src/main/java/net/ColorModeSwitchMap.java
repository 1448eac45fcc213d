/*
 * Maps ColorMode ordinals to case numbers 1 to 5 for a switch; any constant not listed keeps 0.
 */
package net;

class ColorModeSwitchMap
{
    static final int[] cases = new int[ColorMode.values().length];
    static
    {
        // Each assignment sits in its own try, so a constant missing at run time leaves only its
        // own slot at 0 and class initialisation still completes.
        try {
            cases[ColorMode.ASTOLFOOLD.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            cases[ColorMode.MOON.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            cases[ColorMode.ASTOLFO.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try {
            cases[ColorMode.NOVOLINE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}
        try {
            cases[ColorMode.REMIX.ordinal()] = 5;
        }
        catch (NoSuchFieldError e) {}
    }
}
