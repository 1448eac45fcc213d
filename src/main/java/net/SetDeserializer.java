/*
 * Turns a JSON object into an ItemHolder2 holding a set of NamedOption2 values, one per entry
 * whose key is the option name. Its string table is built once in the static block, and
 * deserialize then reads keys and error texts from it by index. Which checks run depends on
 * whether the shared array from AbstractAdapter.getStrings() is null.
 */
package net;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class SetDeserializer extends AbstractAdapter<ItemHolder2> {

    private static final String[] strings;

    static {
        // Decodes the string table used as JSON keys and messages.
        String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0016';
        int offset = -1;
        outer:
        while (true) {
            int key = 107;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 104;
                            break;
                        case 1:
                            mask = 72;
                            break;
                        case 2:
                            mask = 3;
                            break;
                        case 3:
                            mask = 127;
                            break;
                        case 4:
                            mask = 114;
                            break;
                        case 5:
                            mask = 63;
                            break;
                        default:
                            mask = 16;
                            break;
                    }
                    // Each character is XORed with the current key combined with a mask picked by
                    // its position modulo 7.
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
                        // The table is published only once both packed texts have run out, so
                        // strings is never seen half filled.
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0013';
                        offset = -1;
                        break;
                }
                key = 99;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    @Override
    public ItemHolder2 deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // The shared array is read once per call, so the same checks apply to every entry in a
        // single parse.
        final String[] flags = AbstractAdapter.getStrings();
        final Set<NamedOption2> options = Sets.newHashSet();
        for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
            final String optionKey = entry.getKey();
            final JsonObject object = JsonUtils.getJsonObject(entry.getValue(), strings[4]);
            final String value = JsonUtils.getStringField(object, strings[10]);
            final String label = JsonUtils.getStringField(object, strings[3]);
            // A missing hidden field counts as false rather than causing an error.
            final boolean hidden = JsonUtils.getBooleanOrDefault(object, strings[8], false);
            boolean result = value.isEmpty();
            // When the shared array is null, an empty value or an empty label throws, naming the
            // bad key. Otherwise result becomes the return of Set.add, which is false when an
            // equal option is already present.
            if (flags == null) {
                if (result) {
                    throw new JsonParseException(strings[9] + optionKey + strings[0]);
                }
                if (label.isEmpty()) {
                    throw new JsonParseException(strings[2] + optionKey + strings[1]);
                }
                result = options.add(new NamedOption2(optionKey, value, label, hidden));
            }
            // When the shared array is not null, nothing is added, result is simply whether the
            // value is empty, and a non-empty value throws.
            if (!result) {
                throw new JsonParseException(strings[6] + optionKey + strings[5]);
            }
            // With the shared array present, the loop stops after the first entry, so the returned
            // holder's set is empty. An empty JSON object also gives an empty set.
            if (flags != null) {
                break;
            }
        }
        return new ItemHolder2(options);
    }

    @Override
    public String getTypeName() {
        return strings[7];
    }

}
