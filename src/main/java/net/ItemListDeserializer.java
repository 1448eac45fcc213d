/*
 * Gson deserializer that builds a ResourceIndex2 from a JSON object. It reads the object stored
 * under a fixed key and turns each of its entries, in iteration order, into a NamedEntries pairing
 * the entry's key with a list of ItemDescriptor values produced by the deserialization context. An
 * entry's value may be a single element or an array of elements.
 */
package net;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ItemListDeserializer implements JsonDeserializer<ResourceIndex2> {
	private static final String itemsKey;

	// Decodes the key of the items object.
	static {
		char[] chars = "".toCharArray();

		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 14;
				break;
			case 1:
				mask = 11;
				break;
			case 2:
				mask = 67;
				break;
			case 3:
				mask = 34;
				break;
			case 4:
				mask = 39;
				break;
			case 5:
				mask = 52;
				break;
			default:
				mask = 15;
				break;
			}

			chars[index] = (char) (chars[index] ^ (125 ^ mask));
		}

		itemsKey = new String(chars).intern();
	}

	@Override
	public ResourceIndex2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
		List<NamedEntries> list = this.deserializeItems(context, jsonElement.getAsJsonObject());
		return new ResourceIndex2(list);
	}

	protected List<NamedEntries> deserializeItems(JsonDeserializationContext context, JsonObject object) {
		int counter = BakedQuad.counterA();
		JsonObject jsonobject = JsonUtils.getJsonObjectField(object, itemsKey);
		List<NamedEntries> list = Lists.newArrayList();
		for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
			// When BakedQuad.counterA() is nonzero this returns on the first entry before adding
			// anything, so the result is an empty list.
			if (counter != 0) {
				return list;
			}
			list.add(this.deserializeItem(context, entry));
		}
		return list;
	}

	protected NamedEntries deserializeItem(JsonDeserializationContext context, Map.Entry<String, JsonElement> entry) {
		int counter = BakedQuad.counterB();
		String s = entry.getKey();
		List<ItemDescriptor> list = Lists.newArrayList();
		JsonElement jsonelement = entry.getValue();
		boolean isArray = jsonelement.isJsonArray();
		// Descriptors are deserialized only when counterB() is nonzero; otherwise the entry keeps
		// its key but gets an empty list.
		if (counter != 0) {
			// An array gives one descriptor per element, so [a, b] yields two; any other value is
			// passed whole to the context as a single descriptor.
			if (isArray) {
				for (JsonElement jsonelement1 : jsonelement.getAsJsonArray()) {
					list.add((ItemDescriptor) context.deserialize(jsonelement1, ItemDescriptor.class));
				}
			} else {
				list.add((ItemDescriptor) context.deserialize(jsonelement, ItemDescriptor.class));
			}
		}
		return new NamedEntries(s, list);
	}
}
