/*
 * Describes the generic type List<String> through the ParameterizedType interface, so
 * reflection-based code can be given a type whose element type a plain Class cannot express.
 */
package net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

final class ListOfStringType implements ParameterizedType {
    private static final String typeName;

    static {
        char[] chars = "".toCharArray();

        for(int index = 0; index < chars.length; ++index) {
            int mod = index % 7;
            int key = mod != 0?(mod != 1?(mod != 2?(mod != 3?(mod != 4?(mod != 5?39:35):7):52):11):102):12;
            chars[index] = (char)(chars[index] ^ 55 ^ key);
        }

        typeName = new String(chars).intern();
    }

    public Type[] getActualTypeArguments() {
        // A new array is made on each call, so a caller that changes it affects no later call.
        return new Type[]{String.class};
    }

    public Type getRawType() {
        return List.class;
    }

    public Type getOwnerType() {
        return null;
    }
}
