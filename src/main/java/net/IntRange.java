package net;

public class IntRange {

    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        int count = 0;
        // packed run of length-prefixed segments, decoded with key 108
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 5;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 7;
                        break;
                    case 1:
                        mask = 79;
                        break;
                    case 2:
                        mask = 114;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 6;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (108 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += segmentLength) < packedLength) {
                segmentLength = packed.charAt(index);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    /**
     * The min value.
     */
    private int min;
    /**
     * The max value.
     */
    private int max;

    /**
     * Instantiates a new int range.
     *
     * @param a the a
     * @param b the b
     */
    public IntRange(int a, int b) {
        this.min = Math.min(a, b);
        this.max = Math.max(a, b);
    }

    /**
     * Checks whether the value lies within the range.
     *
     * @param test the value to check
     * @return true, if the value is within the range
     */
    public boolean contains(int test) {
        int flag = ControlFlags.getRangeFlag();
        // with the flag set the min value is the only bound checked
        if (flag != 0) {
            return test <= min;
        }
        return (test >= min) && (test <= max);
    }

    /**
     * Gets the min.
     *
     * @return the min
     */
    public int getMin() {
        return min;
    }

    /**
     * Gets the max.
     *
     * @return the max
     */
    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(strings[0]).append(min).append(strings[1]).append(max).toString();
    }
}
