/*
 * Interface for objects that store and return one Gson JsonElement.
 */
package net;

import com.google.gson.JsonElement;

public interface JsonHolder {
    void setJson(JsonElement json);

    JsonElement getJson();
}
