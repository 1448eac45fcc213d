package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EntryAdapter extends AbstractAdapter<IndexedEntry> implements JsonSerializer<IndexedEntry> {

    private static final String[] names;

    static {
        // Decodes the string table used as JSON keys and messages.
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 33;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 127;
                            break;
                        case 1:
                            mask = 47;
                            break;
                        case 2:
                            mask = 27;
                            break;
                        case 3:
                            mask = 116;
                            break;
                        case 4:
                            mask = 92;
                            break;
                        case 5:
                            mask = 111;
                            break;
                        default:
                            mask = 116;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                }
                String value = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        names = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = ""
                                .length();
                        chunkLength = '\u001c';
                        offset = -1;
                        break;
                }
                key = 7;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    public IndexedEntry deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = element.getAsJsonObject();
        ChatComponent entry = context.deserialize(object.get(names[5]), ChatComponent.class);
        if (entry == null) {
            throw new JsonParseException(names[4]);
        }
        int index = JsonUtils.getIntField(object, EntryAdapter.names[2]);
        return new IndexedEntry(entry, index);
    }

    @Override
    public JsonElement serialize(IndexedEntry indexedEntry, Type type, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        object.addProperty(names[0], (Number) indexedEntry.getIndex());
        object.add(names[1], context.serialize(indexedEntry.getEntry()));
        return object;
    }

    @Override
    public String getTypeName() {
        return names[3];
    }

}
