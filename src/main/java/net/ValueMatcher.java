/*
 * Matches an id against a single value and then checks a second number against a list of allowed
 * values in the range 0 to 15. add grows that list without duplicates.
 */
package net;

public class ValueMatcher {
    private int value;
    private int[] values;

    public ValueMatcher(int value) {
        this.value = -1;
        this.values = null;
        this.value = value;
    }

    public ValueMatcher(int value, int[] values) {
        this.value = -1;
        this.values = null;
        this.value = value;
        this.values = values;
    }

    public ValueMatcher(int value, int value2) {
        this.value = -1;
        this.values = null;
        this.value = value;
        // An out-of-range value2 leaves values null, whereas the array constructor stores whatever
        // array it is given.
        if (value2 >= 0 && value2 <= 15) {
            this.values = new int[] { value2 };
        }
    }

    public int getValue() {
        return this.value;
    }

    public int[] getValues() {
        return this.values;
    }

    public boolean matches(AbstractBlockState v) {
        final int id = v.getId();
        if (id == this.value) {
            // The id must equal value; the light level is then checked against values by
            // NoiseFilters.containsValue, which decides how a null list is treated.
            return NoiseFilters.containsValue(v.getLightLevel(), this.values);
        }
        return false;
    }

    public boolean matches(int n, final int n2) {
        if (n == this.value) {
            return NoiseFilters.containsValue(n2, this.values);
        }
        return false;
    }

    public void add(final int n) {
        // Does nothing while values is null, so a matcher built without a list never gains one;
        // for example, add(3) on {3} returns early and add(16) is ignored.
        if (this.values != null && n >= 0 && n <= 15) {
            for (int i = 0; i < this.values.length; ++i) {
                if (this.values[i] == n) {
                    return;
                }
            }
            this.values = Platform.append(this.values, n);
        }
    }

    @Override
    public String toString() {
        return "" + this.value + ":" + Platform.arrayToString(this.values);
    }
}
