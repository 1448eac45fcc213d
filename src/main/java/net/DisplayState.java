/*
 * Holds display settings and a numeric state in shared static fields, so every caller sees the
 * same values. apply fills the settings from a Dimensioned source, and class loading sets the
 * state to 47.
 */
package net;

public final class DisplayState
{
    public static int scale;
    public static boolean enabled;
    public static float aspectRatio;
    public static String title;
    private static int state;
    
    public static void apply(final Dimensioned dimensioned, final boolean b) {
        DisplayState.aspectRatio = dimensioned.getHeight() / dimensioned.getWidth();
        DisplayState.scale = 100;
        DisplayState.title = dimensioned.getOrigin().getFormattedText();
        DisplayState.enabled = b;
    }
    
    public static void setState(final int state) {
        DisplayState.state = state;
    }
    
    public static int getState() {
        return DisplayState.state;
    }
    
    /**
     * Returns 77 only while the state is 0. Because 47 is set at load, this returns 0 until
     * setState(0) is called.
     */
    public static int getCode() {
        final int state = getState();
        try {
            if (state == 0) {
                return 77;
            }
            return 0;
        }
        catch (WrappedException wrappedException) {
            throw wrappedException;
        }
    }
    
    static {
        if (getState() == 0) {
            setState(47);
        }
    }
}
