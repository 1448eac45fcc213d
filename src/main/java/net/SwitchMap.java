package net;

/**
 * Switch maps of the HUD module's settings: the case number of each colour mode and direction mode.
 */
class SwitchMap
{
    static final int[] colorModes = new int[ColorMode.values().length];
    static final int[] directionModes = new int[AnimationType.values().length];

    static {
        colorModes[ColorMode.MOON.ordinal()] = 1;
        colorModes[ColorMode.Gradient.ordinal()] = 2;
        colorModes[ColorMode.Rainbow.ordinal()] = 3;
        colorModes[ColorMode.Pulse.ordinal()] = 4;
        colorModes[ColorMode.Aqua.ordinal()] = 5;
        colorModes[ColorMode.Static.ordinal()] = 6;
        directionModes[AnimationType.MOON.ordinal()] = 1;
    }
}
