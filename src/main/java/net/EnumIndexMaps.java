/*
 * Builds two lookup tables that map ClientMode and RequestType ordinals to case numbers starting
 * at 1.
 */
package net;

class EnumIndexMaps
{
    /**
     * Indexed by RequestType ordinal; any constant without an assignment below keeps 0.
     */
    static final int[] typeIndex;
    static final int[] modeIndex = new int[ClientMode.values().length];

    static
    {
        try
        {
            // Each store has its own try, so a NoSuchFieldError for one constant skips only that
            // entry.
            modeIndex[ClientMode.NORMAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            modeIndex[ClientMode.PHASE.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            modeIndex[ClientMode.DEV.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        typeIndex = new int[RequestType.values().length];

        try
        {
            typeIndex[RequestType.NORMAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }

        try
        {
            typeIndex[RequestType.REQUEST.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored)
        {
            ;
        }
    }
}
