/*
 * A TypeToken subclass that keeps the generic type ArrayList<StringPair> available at runtime for
 * a JsonFileStore.
 */
package net;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<ArrayList<StringPair>> {
    final JsonFileStore store;

    ItemListTypeToken(JsonFileStore jsonFileStore) {
        this.store = jsonFileStore;
    }
}
