package net;

/** The obfuscator's flag holder: a plain static value that its callers only branch on. */
public class Flags
{
    private static int modeCode;

    public static int getModeCode()
    {
        return modeCode;
    }
}
