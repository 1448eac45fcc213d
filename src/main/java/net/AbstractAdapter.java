/*
 * Base class for JSON type adapters of JsonModel types, holding one static string array shared by
 * every subclass through the getter and setter.
 */
package net;

public abstract class AbstractAdapter<T extends JsonModel> implements TypeAdapterSpec<T> {

    private static String[] strings;

    static {
        if (getStrings() != null) {
            setStrings(new String[1]);
        }
    }

    public static void setStrings(String[] strs) {
        strings = strs;
    }

    public static String[] getStrings() {
        return strings;
    }

}
