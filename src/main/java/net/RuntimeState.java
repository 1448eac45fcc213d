package net;

/** The obfuscator's flag holder: a plain static value that its callers only branch on. */
public class RuntimeState
{
    private static int mode;

    public static int getMode()
    {
        return mode;
    }
}
