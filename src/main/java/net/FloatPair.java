/*
 * Holds a mutable pair of boxed Float bounds, either of which may be null, readable through the
 * public fields or the getters. A static int array is shared by all instances through the static
 * accessors, and the static initializer replaces it with a new four-element array only when it is
 * already non-null.
 */
package net;

public class FloatPair
{
    public Float minValue;
    public Float maxValue;
    private static int[] cache;
    
    public FloatPair(final Float minValue, final Float maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    public void setMaxValue(final Float maxValue) {
        this.maxValue = maxValue;
    }
    
    public void setMinValue(final Float minValue) {
        this.minValue = minValue;
    }
    
    public Float getMaxValue() {
        return this.maxValue;
    }
    
    public Float getMinValue() {
        return this.minValue;
    }
    
    public static void setCache(final int[] cache) {
        FloatPair.cache = cache;
    }
    
    public static int[] getCache() {
        return FloatPair.cache;
    }
    
    static {
        if (getCache() != null) {
            setCache(new int[4]);
        }
    }
}
