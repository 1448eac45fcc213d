/*
 * Builds Gson adapters for enum types from a map of lowercase names to their constants and
 * declines every other type. Enums use name(), so an overridden toString does not change the key.
 */
package net;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

public class EnumLowerCaseAdapterFactory implements TypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<T> oclass = (Class) typeToken.getRawType();
        if (!oclass.isEnum()) {
            // Null tells Gson this factory does not handle the type.
            return null;
        } else {
            Map hashmap = Maps.newHashMap();
            Object[] aobject = oclass.getEnumConstants();
            int i = aobject.length;
            for (int j = 0; j < i; ++j) {
                Object object1 = aobject[j];
                // If two constants share a lowercase name, the later one replaces the earlier.
                hashmap.put(enumKey(object1), object1);
            }

            return new MapBackedTypeAdapter(this, hashmap);
        }
    }

    private String enumKey(Object object) {
        return object instanceof Enum ? ((Enum) object).name().toLowerCase(Locale.US) : object.toString().toLowerCase(Locale.US);
    }

    /**
     * Static route to enumKey for code holding a factory reference.
     */
    static String keyOf(EnumLowerCaseAdapterFactory factory, Object object) {
        return factory.enumKey(object);
    }
}
