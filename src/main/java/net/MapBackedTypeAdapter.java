/*
 * Gson adapter that maps values to and from JSON strings: write emits the owner factory's key for
 * a value, and read looks a string up in valueMap. Both check BlockPos2.getGlobalValue() first,
 * and only when it is nonzero are JSON nulls written and read as null.
 */
package net;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

class MapBackedTypeAdapter extends TypeAdapter {
	   final Map valueMap;
	   final EnumLowerCaseAdapterFactory owner;

	   MapBackedTypeAdapter(EnumLowerCaseAdapterFactory stringPool, Map valueMap) {
	      super();
	      this.owner = stringPool;
	      this.valueMap = valueMap;
	   }

	   public void write(JsonWriter writer, Object value) throws IOException {
	      int flag = BlockPos2.getGlobalValue();
	      // null is only written as such while the global value is set
	      if(flag != 0) {
	         if(value == null) {
	            writer.nullValue();
	            return;
	         }
	      }

	      // When the global value is zero, a null value also reaches keyOf.
	      writer.value(EnumLowerCaseAdapterFactory.keyOf(this.owner, value));
	   }

	   public Object read(JsonReader reader) throws IOException {
	      int flag = BlockPos2.getGlobalValue();
	      JsonToken token = reader.peek();
	      if(flag == 0) {
	         return token;
	      }

	      if(token == JsonToken.NULL) {
	         reader.nextNull();
	         return null;
	      } else {
	         return this.valueMap.get(reader.nextString());
	      }
	   }
	}
