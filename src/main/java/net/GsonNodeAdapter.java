/*
 * Gson adapter that converts JsonRecordBase values to and from JSON objects, leaving the parsing
 * of each object to the wrapped UserList. Serialization creates an empty JsonObject and passes it
 * to the record's own method to fill.
 */
package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class GsonNodeAdapter implements JsonDeserializer, JsonSerializer {

   final UserList delegate;


   private GsonNodeAdapter(UserList reader) {
      this.delegate = reader;
   }

   public JsonElement serialize(JsonRecordBase record, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      record.deserialize(object);
      return object;
   }

   @Override
   public JsonRecordBase deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
      String[] strings = PlayerManager.getStrings();
      // When PlayerManager.getStrings() is non-null, an element that is not an object, such as an
      // array or primitive, yields null instead of a record.
      if(strings != null && !element.isJsonObject()) {
         return null;
      }

      JsonObject object = element.getAsJsonObject();
      return this.delegate.deserialize(object);
   }

   /**
    * Entry point for the raw JsonSerializer interface; a value that is not a JsonRecordBase throws
    * ClassCastException.
    */
   public JsonElement serialize(Object value, Type type, JsonSerializationContext context) {
      return this.serialize((JsonRecordBase)value, type, context);
   }

   /**
    * The token is not stored; it only routes to the private constructor.
    */
   GsonNodeAdapter(UserList reader, ConstructorToken token) {
      this(reader);
   }
}
