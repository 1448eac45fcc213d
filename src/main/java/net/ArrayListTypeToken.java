/*
 * Captures the runtime generic type ArrayList<SpawnPoint>, keeping the JsonStorage passed in.
 */
package net;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;

class ArrayListTypeToken extends TypeToken<ArrayList<SpawnPoint>> {

    final JsonStorage parent;

    ArrayListTypeToken(JsonStorage psIn)
    {
        this.parent = psIn;
    }
}
