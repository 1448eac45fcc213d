/*
 * Maps each Axis ordinal to a small case number: Z to 1, X to 2, Y to 3. Any slot not assigned
 * stays 0.
 */
package net;

 class WidgetTypeIndex {
    static final int[] ordinalMap = new int[Axis.values().length];
    
    static {
	try {
	    // Each assignment catches NoSuchFieldError on its own, so a missing constant leaves only
	    // its slot at 0.
	    WidgetTypeIndex.ordinalMap[Axis.Z.ordinal()] = " ".length();
	} catch (NoSuchFieldError noSuchFieldError) {
	}
	try {
	    WidgetTypeIndex.ordinalMap[Axis.X.ordinal()] = "  ".length();
	} catch (NoSuchFieldError noSuchFieldError) {
	}
	try {
	    WidgetTypeIndex.ordinalMap[Axis.Y.ordinal()] = "   ".length();
	} catch (NoSuchFieldError noSuchFieldError) {
	}
    }
}
