package net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

public class ExpressionAdapter implements JsonDeserializer<ChatComponent>, JsonSerializer<ChatComponent> {
	private static final Gson gson;
	private static final String[] stringTable;

	public ExpressionAdapter() {
	}

	@Override
	public ChatComponent deserialize(final JsonElement element, final Type type, final JsonDeserializationContext context) throws JsonParseException {
		if (element.isJsonPrimitive()) {
			return new NamedTag(element.getAsString());
		} else if (!element.isJsonObject()) {
			if (element.isJsonArray()) {
				JsonArray array = element.getAsJsonArray();
				ChatComponent result = null;

				for (JsonElement entry : array) {
					ChatComponent component = this.deserialize(entry, entry.getClass(), context);
					if (result == null) {
						result = component;
					} else {
						result.appendSibling(component);
					}
				}

				return result;
			} else {
				throw new JsonParseException(stringTable[20] + element.toString() + stringTable[16]);
			}
		} else {
			JsonObject object = element.getAsJsonObject();
			Object component;
			if (object.has(stringTable[25])) {
				component = new NamedTag(object.get(stringTable[25]).getAsString());
			} else if (object.has(stringTable[6])) {
				String key = object.get(stringTable[6]).getAsString();
				if (object.has(stringTable[0])) {
					JsonArray argsArray = object.getAsJsonArray(stringTable[0]);
					Object[] args = new Object[argsArray.size()];

					for (int index = 0; index < args.length; ++index) {
						args[index] = this.deserialize(argsArray.get(index), type, context);
						if (args[index] instanceof NamedTag) {
							NamedTag tag = (NamedTag) args[index];
							if (tag.getStyle().isEmpty() && tag.getSiblings().isEmpty()) {
								args[index] = tag.getName();
							}
						}
					}

					component = new AchievementNotification(key, args);
				} else {
					component = new AchievementNotification(key);
				}
			} else if (object.has(stringTable[11])) {
				JsonObject scoreObject = object.getAsJsonObject(stringTable[11]);
				if (scoreObject.has(stringTable[17]) && scoreObject.has(stringTable[7])) {
					component = new ScoreEntry(JsonUtils2.getString(scoreObject, stringTable[17]), JsonUtils2.getString(scoreObject, stringTable[7]));
					if (scoreObject.has(stringTable[12])) {
						((ScoreEntry) component).setValue(JsonUtils2.getString(scoreObject, stringTable[12]));
					}
				} else {
					throw new JsonParseException(stringTable[3]);
				}
			} else {
				if (!object.has(stringTable[19])) {
					throw new JsonParseException(stringTable[1] + element.toString() + stringTable[21]);
				}

				component = new NamedNode(JsonUtils2.getString(object, stringTable[19]));
			}

			if (object.has(stringTable[23])) {
				JsonArray extras = object.getAsJsonArray(stringTable[23]);
				if (extras.size() <= 0) {
					throw new JsonParseException(stringTable[9]);
				}

				for (int index = 0; index < extras.size(); ++index) {
					((ChatComponent) component).appendSibling(this.deserialize(extras.get(index), type, context));
				}
			}

			((ChatComponent) component).setStyle((Metadata) context.deserialize(element, Metadata.class));
			return (ChatComponent) component;
		}
	}

	private void copyExtras(final Metadata style, final JsonObject target, final JsonSerializationContext context) {
		JsonElement serialized = context.serialize(style);
		if (serialized.isJsonObject()) {
			JsonObject styleObject = (JsonObject) serialized;

			for (Map.Entry<String, JsonElement> entry : styleObject.entrySet()) {
				target.add(entry.getKey(), entry.getValue());
			}
		}
	}

	@Override
	public JsonElement serialize(final ChatComponent base, final Type type, final JsonSerializationContext context) {
		if (base instanceof NamedTag && base.getStyle().isEmpty() && base.getSiblings().isEmpty()) {
			return new JsonPrimitive(((NamedTag) base).getName());
		} else {
			JsonObject object = new JsonObject();
			if (!base.getStyle().isEmpty()) {
				this.copyExtras(base.getStyle(), object, context);
			}

			if (!base.getSiblings().isEmpty()) {
				JsonArray siblings = new JsonArray();

				for (ChatComponent sibling : base.getSiblings()) {
					siblings.add(this.serialize(sibling, sibling.getClass(), context));
				}

				object.add(stringTable[4], siblings);
			}

			if (base instanceof NamedTag) {
				object.addProperty(stringTable[10], ((NamedTag) base).getName());
			} else if (base instanceof AchievementNotification) {
				AchievementNotification notification = (AchievementNotification) base;
				object.addProperty(stringTable[24], notification.getKey());
				Object[] args = notification.getArguments();
				if (args != null && args.length > 0) {
					JsonArray argsArray = new JsonArray();

					for (Object arg : notification.getArguments()) {
						if (arg instanceof ChatComponent) {
							argsArray.add(this.serialize((ChatComponent) arg, arg.getClass(), context));
						} else {
							argsArray.add(new JsonPrimitive(String.valueOf(arg)));
						}
					}

					object.add(stringTable[22], argsArray);
				}
			} else if (base instanceof ScoreEntry) {
				ScoreEntry score = (ScoreEntry) base;
				JsonObject scoreObject = new JsonObject();
				scoreObject.addProperty(stringTable[5], score.getEntity());
				scoreObject.addProperty(stringTable[15], score.getObjective());
				scoreObject.addProperty(stringTable[13], score.getText());
				object.add(stringTable[2], scoreObject);
			} else if (base instanceof NamedNode) {
				object.addProperty(stringTable[14], ((NamedNode) base).getName());
			} else {
				throw new IllegalArgumentException(stringTable[18] + base + stringTable[8]);
			}

			return object;
		}
	}

	public static String toJson(final ChatComponent component) {
		return gson.toJson(component);
	}

	public static ChatComponent fromJson(final String json) {
		return gson.fromJson(json, ChatComponent.class);
	}

	// Decodes the string table from two length-prefixed blobs, each with its own seed.
	static {
		String[] table = new String[26];
		int count = 0;
		String blob = "";
		int blobLength = "".length();
		char partLength = '\u0004';
		int pos = -1;
		int seed = 17;
		boolean secondBlob = false;

		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + partLength).toCharArray();

			for (int index = 0; index < chars.length; ++index) {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 54;
					break;
				case 1:
					mask = 115;
					break;
				case 2:
					mask = 75;
					break;
				case 3:
					mask = 20;
					break;
				case 4:
					mask = 84;
					break;
				case 5:
					mask = 10;
					break;
				default:
					mask = 107;
				}

				chars[index] = (char) (chars[index] ^ (seed ^ mask));
			}

			table[count++] = new String(chars).intern();
			if ((pos += partLength) < blobLength) {
				partLength = blob.charAt(pos);
				continue;
			}

			if (secondBlob) {
				break;
			}

			blob = "";
			blobLength = "".length();
			partLength = '\t';
			pos = -1;
			seed = 113;
			secondBlob = true;
		}

		stringTable = table;
		GsonBuilder builder = new GsonBuilder();
		builder.registerTypeHierarchyAdapter(ChatComponent.class, new ExpressionAdapter());
		builder.registerTypeHierarchyAdapter(Metadata.class, new MetadataAdapter());
		builder.registerTypeAdapterFactory(new EnumLowerCaseAdapterFactory());
		gson = builder.create();
	}
}
