package net;

/**
 * The obfuscator's flag holder: a plain static value that its callers only branch on. Non-zero is their normal
 * path: EntryComparator then sorts by layer before weight, ActionHandler then uses a loaded swamp colour map.
 */
public class Flags
{
    private static int modeCode = 1;

    public static int getModeCode()
    {
        return modeCode;
    }
}
