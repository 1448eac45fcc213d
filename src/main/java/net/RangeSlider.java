package net;

/** The obfuscator's flag holder of the click GUI's widgets: a plain static token; non-null keeps them drawing. */
public class RangeSlider
{
    private static String token = "";

    public static String getToken()
    {
        return token;
    }
}
