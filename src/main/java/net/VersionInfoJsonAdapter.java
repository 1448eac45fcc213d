package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Reads and writes the version part of the server's status as {"name": ..., "protocol": ...}. */
public class VersionInfoJsonAdapter implements JsonDeserializer<VersionInfo>, JsonSerializer<VersionInfo> {
	@Override
	public VersionInfo deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		if (!element.isJsonObject()) {
			throw new JsonParseException("Expected version to be a JSON object");
		}

		JsonObject object = element.getAsJsonObject();

		if (!object.has("name") || !object.has("protocol")) {
			throw new JsonParseException("Missing name or protocol in version");
		}

		return new VersionInfo(object.get("name").getAsString(), object.get("protocol").getAsInt());
	}

	@Override
	public JsonElement serialize(VersionInfo version, Type type, JsonSerializationContext context) {
		JsonObject object = new JsonObject();
		object.addProperty("name", version.getName());
		object.addProperty("protocol", version.getProtocol());
		return object;
	}
}
