package net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DataJsonAdapter implements JsonDeserializer<SettingsHolder>, JsonSerializer<SettingsHolder> {

    private static final String[] strings;

    static {
        String[] decoded = new String[9];
        int count = 0;
        // two packed blocks of length-prefixed segments, the first decoded with key 9, the second with key 30
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 7;
        int key = 9;
        boolean lastBlock = false;
        int index = -1;
        while (true) {
            index++;
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 59;
                        break;
                    case 2:
                        mask = 51;
                        break;
                    case 3:
                        mask = 34;
                        break;
                    case 4:
                        mask = 56;
                        break;
                    case 5:
                        mask = 118;
                        break;
                    default:
                        mask = 112;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((index += segmentLength) < packedLength) {
                segmentLength = packed.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            lastBlock = true;
            packed = "";
            packedLength = packed.length();
            segmentLength = 7;
            key = 30;
            index = -1;
        }
        strings = decoded;
    }

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     * <p>
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)}  method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return a deserialized object of the specified type typeOfT which is a subclass of {@code T}
     * @throws JsonParseException if json is not in the expected format of {@code typeofT}
     */
    @Override
    public SettingsHolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = JsonUtils.getJsonObject(json, strings[6]);
        boolean debugFlag = PacketBuffer.getDebugFlag();
        SettingsHolder holder = new SettingsHolder();
        boolean has = jsonObject.has(strings[5]);
        // without the flag only the title is read, and only when the first key is present
        if (debugFlag) {
            if (has) {
                holder.setComponent(context.deserialize(jsonObject.get(strings[4]), ChatComponent.class));
            }
            if (jsonObject.has(strings[1])) {
                holder.setBatch(context.deserialize(jsonObject.get(strings[8]), ProfileBatch.class));
            }
            if (jsonObject.has(strings[0])) {
                holder.setExtra(context.deserialize(jsonObject.get(strings[3]), VersionInfo.class));
            }
            has = jsonObject.has(strings[7]);
        }
        if (has) {
            holder.setLabel(JsonUtils.getStringField(jsonObject, strings[2]));
        }
        return holder;
    }

    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     * <p>
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonSerializationContext#serialize(Object, Type)} method to create JsonElements for any
     * non-trivial field of the {@code src} object. However, you should never invoke it on the the same
     * type passing {@code src} since that will cause an infinite loop (Gson will call your call-back
     * method again).</p>
     *
     * @param src       the object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    @Override
    public JsonElement serialize(SettingsHolder src, Type typeOfSrc, JsonSerializationContext context) {
        boolean debugFlagClear = PacketBuffer.isDebugFlagClear();
        JsonObject jsonObject = new JsonObject();
        // with the flag set only the title is written
        if (!debugFlagClear) {
            if (src.getComponent() != null) {
                jsonObject.add(strings[4], context.serialize(src.getComponent()));
            }
            if (src.getBatch() != null) {
                jsonObject.add(strings[8], context.serialize(src.getBatch()));
            }
            if (src.getExtra() != null) {
                jsonObject.add(strings[3], context.serialize(src.getExtra()));
            }
        }
        if (src.getLabel() != null) {
            jsonObject.addProperty(strings[2], src.getLabel());
        }
        return jsonObject;
    }
}
