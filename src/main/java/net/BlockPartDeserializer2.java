/*
 * Turns a JSON object into a GeneratorSettings by reading a direction, an integer index, a string
 * field and a UvRotation. The keys for the first three come from a table that the static
 * initializer fills once, when the class loads, and the three parse helpers read from it.
 */
package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class BlockPartDeserializer2 implements JsonDeserializer<GeneratorSettings> {
	/**
	 * Slot 0 holds the index key, slot 1 the direction key and slot 2 the string key.
	 */
	private static final String[] fieldNames;

	static {
		String[] decoded = new String[3];
		int count = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\t';
		int position = -1;

		while (true) {
			++position;
			char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
			int key = 94;

			for (int index = 0; index < chars.length; ++index) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 34;
					break;
				case 1:
					mask = 97;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 2;
					break;
				case 4:
					mask = 121;
					break;
				case 5:
					mask = 15;
					break;
				default:
					mask = 77;
				}

				// Each char is XORed with the fixed key combined with one of seven masks, chosen
				// by index modulo 7.
				chars[index] = (char) (chars[index] ^ (key ^ mask));
			}

			decoded[count++] = (new String(chars)).intern();
			// The char after each chunk gives the next chunk's length.
			if ((position += chunkLength) < encodedLength) {
				chunkLength = encoded.charAt(position);
				continue;
			}

			break;
		}

		fieldNames = decoded;
	}

	@Override
	public GeneratorSettings deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		JsonObject jsonObject = element.getAsJsonObject();
		Direction direction = this.parseDirection(jsonObject);
		int index = this.parseIndex(jsonObject);
		String texture = this.parseString(jsonObject);
		// UvRotation is read from the whole object through the context, not from a nested field.
		UvRotation uv = (UvRotation) context.deserialize(jsonObject, UvRotation.class);
		return new GeneratorSettings(direction, index, texture, uv);
	}

	protected int parseIndex(JsonObject object) {
		// A missing index yields -1.
		return JsonUtils.getIntOrDefault(object, fieldNames[0], -1);
	}

	private String parseString(JsonObject object) {
		return JsonUtils.getStringField(object, fieldNames[2]);
	}

	private Direction parseDirection(JsonObject object) {
		// A missing direction passes an empty name to Direction.byName.
		return Direction.byName(JsonUtils.getStringOrDefault(object, fieldNames[1], ""));
	}
}
