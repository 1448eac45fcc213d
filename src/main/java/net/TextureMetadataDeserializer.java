package net;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/** Reads the "texture" section of an image's metadata: blur, clamp and the mipmap levels. */
public class TextureMetadataDeserializer extends AbstractAdapter<TextureMetadata> {
	@Override
	public TextureMetadata deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		JsonObject json = element.getAsJsonObject();
		boolean blur = JsonUtils.getBooleanOrDefault(json, "blur", false);
		boolean clamp = JsonUtils.getBooleanOrDefault(json, "clamp", false);
		List<Integer> mipmaps = Lists.newArrayList();
		if(json.has("mipmaps")) {
			JsonArray levels = JsonUtils.getJsonArrayField(json, "mipmaps");
			for(int i = 0; i < levels.size(); ++i) {
				JsonElement level = levels.get(i);
				if(!level.isJsonPrimitive() || !level.getAsJsonPrimitive().isNumber()) {
					throw new JsonParseException("Invalid texture->mipmap->" + i + ": expected number, was " + level);
				}
				mipmaps.add(level.getAsInt());
			}
		}
		return new TextureMetadata(blur, clamp, mipmaps);
	}

	@Override
	public String getTypeName() {
		return "texture";
	}
}
