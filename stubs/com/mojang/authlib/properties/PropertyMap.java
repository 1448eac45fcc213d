/*
 * Stand-in for the outside sign-in library's property map (not served by Maven Central): a multimap
 * of properties by name, with the JSON form that the start reads from its arguments. The JSON is either
 * an object of names to arrays of values, or an array of {name, value, signature} objects.
 */
package com.mojang.authlib.properties;

import com.google.common.collect.ForwardingMultimap;
import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public class PropertyMap extends ForwardingMultimap<String, Property> {
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    @Override
    protected Multimap<String, Property> delegate() {
        return this.properties;
    }

    public static class Serializer implements JsonSerializer<PropertyMap>, JsonDeserializer<PropertyMap> {
        @Override
        public PropertyMap deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            PropertyMap result = new PropertyMap();
            if (json instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) json).entrySet()) {
                    if (entry.getValue() instanceof JsonArray) {
                        for (JsonElement value : (JsonArray) entry.getValue()) {
                            result.put(entry.getKey(), new Property(entry.getKey(), value.getAsString()));
                        }
                    }
                }
            } else if (json instanceof JsonArray) {
                for (JsonElement element : (JsonArray) json) {
                    if (element instanceof JsonObject) {
                        JsonObject object = (JsonObject) element;
                        String name = object.getAsJsonPrimitive("name").getAsString();
                        String value = object.getAsJsonPrimitive("value").getAsString();
                        String signature = object.has("signature") ? object.getAsJsonPrimitive("signature").getAsString() : null;
                        result.put(name, new Property(name, value, signature));
                    }
                }
            }
            return result;
        }

        @Override
        public JsonElement serialize(PropertyMap src, Type type, JsonSerializationContext context) {
            JsonArray result = new JsonArray();
            for (Property property : src.values()) {
                JsonObject object = new JsonObject();
                object.addProperty("name", property.getName());
                object.addProperty("value", property.getValue());
                if (property.hasSignature()) {
                    object.addProperty("signature", property.getSignature());
                }
                result.add(object);
            }
            return result;
        }
    }
}
