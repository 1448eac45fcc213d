package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/** Reads the fields of an entity model file: plain values with a default, and fixed-length number arrays. */
public final class JsonUtils2 {
	private JsonUtils2() {
	}

	public static String getString(JsonObject object, String field) {
		return getString(object, field, null);
	}

	public static String getString(JsonObject object, String field, String defaultValue) {
		JsonElement element = object.get(field);
		return element == null ? defaultValue : element.getAsString();
	}

	public static boolean getBoolean(JsonObject object, String field, boolean defaultValue) {
		JsonElement element = object.get(field);
		return element == null ? defaultValue : element.getAsBoolean();
	}

	public static float getFloat(JsonObject object, String field, float defaultValue) {
		JsonElement element = object.get(field);
		return element == null ? defaultValue : element.getAsFloat();
	}

	/** The array of exactly the given length; null where the element is missing. */
	public static int[] getIntArray(JsonElement element, int length) {
		if (element == null) {
			return null;
		}

		JsonArray array = lengthChecked(element, length);
		int[] values = new int[length];

		for (int i = 0; i < length; ++i) {
			values[i] = array.get(i).getAsInt();
		}

		return values;
	}

	public static float[] getFloatArray(JsonElement element, int length) {
		return getFloatArray(element, length, null);
	}

	public static float[] getFloatArray(JsonElement element, int length, float[] defaultValue) {
		if (element == null) {
			return defaultValue;
		}

		JsonArray array = lengthChecked(element, length);
		float[] values = new float[length];

		for (int i = 0; i < length; ++i) {
			values[i] = array.get(i).getAsFloat();
		}

		return values;
	}

	private static JsonArray lengthChecked(JsonElement element, int length) {
		JsonArray array = element.getAsJsonArray();

		if (array.size() != length) {
			throw new JsonParseException("Expected " + length + " numbers, found " + array.size() + ": " + array);
		}

		return array;
	}
}
