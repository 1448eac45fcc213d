/*
 * Converts any Number to a requested numeric type with the standard narrowing or widening value
 * methods. Targets other than the six primitive numeric types or their wrappers are rejected with
 * a formatted ClassCastException.
 */
package net;

import com.google.common.primitives.Primitives;

public final class NumberCaster {
    private static final String castErrorMessage;

    public static <T extends Number, V extends Number> T cast(Class<T> type, V number) {
        // Primitives.wrap maps int.class to Integer.class and leaves wrapper classes unchanged, so
        // both forms of a target type are accepted.
        Class wrapped = Primitives.wrap(type);
        Number result;
        if (wrapped == Byte.class) {
            // Narrowing truncates rather than checking range: cast(Byte.class, 300) gives 44,
            // since 300 - 256 = 44.
            result = number.byteValue();
        } else if (wrapped == Short.class) {
            result = number.shortValue();
        } else if (wrapped == Integer.class) {
            result = number.intValue();
        } else if (wrapped == Long.class) {
            result = number.longValue();
        } else if (wrapped == Float.class) {
            result = number.floatValue();
        } else {
            if (wrapped != Double.class) {
                // Any other Number subclass used as the target, such as BigInteger, ends up here.
                throw new ClassCastException(String.format(castErrorMessage, number.getClass(), wrapped));
            }
            result = number.doubleValue();
        }
        return (T) result;
    }

    // Decodes the error message format
    static {
        char[] charArray = "".toCharArray();
        for (int n = 0; n < charArray.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 36;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 63;
                    break;
                case 3:
                    mask = 127;
                    break;
                case 4:
                    mask = 46;
                    break;
                case 5:
                    mask = 32;
                    break;
                default:
                    mask = 23;
                    break;
            }
            // Each character is XORed with 27 ^ mask, where the mask cycles through seven values
            // by index modulo 7.
            charArray[n] = (char) (charArray[n] ^ (27 ^ mask));
        }
        castErrorMessage = new String(charArray).intern();
    }
}
