/*
 * Maps each Mode2 constant's ordinal to a case number: Normal to 1, Experimental to 2, and any
 * other constant to 0. A constant missing at run time raises NoSuchFieldError, which is caught so
 * that its slot stays 0.
 */
package net;

class ModeIndexMap
{
    static final int[] modeSwitchMap;
    
    static {
        modeSwitchMap = new int[Mode2.values().length];
        try {
            ModeIndexMap.modeSwitchMap[Mode2.Normal.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            ModeIndexMap.modeSwitchMap[Mode2.Experimental.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
