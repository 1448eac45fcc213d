/*
 * Maps type names to JsonModel classes and reads JSON through a Gson built from a shared
 * GsonBuilder. The constructor registers the base adapters for chat components, metadata and
 * enums. registerAdapter records the name-to-class entry, adds the adapter to the builder and
 * drops the cached Gson, so the next getGson call rebuilds it with every adapter added so far.
 * readObject looks up the named field in a node and turns it into the registered class, returning
 * null when the field is absent and throwing IllegalArgumentException when the type is null, the
 * field is not an object, or the name is unregistered.
 */
package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class JsonTypeRegistry {
	
	public JsonTypeRegistry() {
		gsonBuilder.registerTypeHierarchyAdapter(ChatComponent.class, new ExpressionAdapter());
		gsonBuilder.registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter());
		gsonBuilder.registerTypeAdapterFactory(new EnumLowerCaseAdapterFactory());
	}

	/**
	 * Builds the Gson only on first use or after registerAdapter has cleared it.
	 */
	private Gson getGson() {
		Gson ex = this.gson;
		if (ex == null) {
			this.gson = this.gsonBuilder.create();
		}

		return this.gson;
	}

	@SuppressWarnings("unchecked")
	public <T extends JsonModel> void registerAdapter(TypeAdapterSpec<T> adapter, Class<T> type) {
		this.adapters.put(adapter.getTypeName(), new TypeAdapterEntry(this, adapter, type, null));
		this.gsonBuilder.registerTypeAdapter(type, adapter);
		// Clearing the cache is what makes adapters registered after earlier reads take effect.
		this.gson = null;
	}

	public <T extends JsonModel> T readObject(String type, JsonObject node) {
		if (type == null) {
			throw new IllegalArgumentException(STRINGS[1]);
		} else {
			// For type "x", a node like {"x":{...}} is parsed, {"x":5} throws, and {} falls
			// through to return null.
			if (node.has(type)) {
				if (!node.get(type).isJsonObject()) {
					throw new IllegalArgumentException(STRINGS[0] + type + STRINGS[3] + node.get(type));
				}

				TypeAdapterEntry entry = (TypeAdapterEntry) this.adapters.get(type);
				if (entry != null) {
					JsonModel arg;
					// The class stored at registration, not the caller's T, decides what Gson
					// builds.
					arg = (JsonModel) getGson().fromJson(node.getAsJsonObject(type), entry.type);
					return (T)arg;
				}

				throw new IllegalArgumentException(STRINGS[2] + type + "");
			}

		}

		return (T) null;
	}

	private final GsonBuilder gsonBuilder = new GsonBuilder();
	private Gson gson;
	private final KeyValueStore<String, TypeAdapterEntry<? extends JsonModel>> adapters = new LoggedMap<>();
	/**
	 * Message fragments used by readObject's exceptions, filled once by the static block below.
	 */
	private static final String[] STRINGS;

	// Decodes the obfuscated string table in chunks
	static {
		String[] decoded = new String[4];
		int index = 0;
		String data = "";
		int dataLength = data.length();
		char chunkLength = '\u0016';
		int position = -1;
		outer:
		while (true) {
			int key = 61;
			position++;
			// Each chunk's length comes from the data character just before it, read at the end of
			// the previous chunk.
			String chunk = data.substring(position, position + chunkLength);
			int mode = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					int mask;
					switch (i % 7) {
						case 0:
							mask = 98;
							break;
						case 1:
							mask = 66;
							break;
						case 2:
							mask = 75;
							break;
						case 3:
							mask = 68;
							break;
						case 4:
							mask = 106;
							break;
						case 5:
							mask = 40;
							break;
						default:
							mask = 100;
							break;
					}
					// Each character is XORed with the key combined with a mask that repeats every
					// seven positions.
					chars[i] = (char) (chars[i] ^ (key ^ mask));
				}
				String value = new String(chars).intern();
				// Mode 0 marks the second data stream, read with key 74; reaching its end leaves
				// the loops.
				if (mode == 0) {
					decoded[index++] = value;
					if ((position += chunkLength) < dataLength) {
						chunkLength = data.charAt(position);
					} else {
						break outer;
					}
				} else {
					decoded[index++] = value;
					if ((position += chunkLength) < dataLength) {
						chunkLength = data.charAt(position);
						continue outer;
					}
					// When the first stream runs out, decoding restarts on a second stream with a
					// new length and key.
					data = "";
					dataLength = data.length();
					chunkLength = '+';
					position = -1;
				}
				key = 74;
				position++;
				chunk = data.substring(position, position + chunkLength);
				mode = 0;
			}
		}
		STRINGS = decoded;
	}
}
