package net;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.mojang.authlib.GameProfile;

import java.lang.reflect.Type;
import java.util.UUID;

public class ProfileArrayAdapter implements JsonDeserializer<ProfileBatch>, JsonSerializer<ProfileBatch> {

    private static final String[] names;

    static {
        // Decodes the string table used as JSON keys.
        String[] decoded = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0002';
        int offset = -1;
        outer:
        while (true) {
            int key = 123;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int mask;
                    switch (i % 7) {
                        case 0:
                            mask = 19;
                            break;
                        case 1:
                            mask = 70;
                            break;
                        case 2:
                            mask = 55;
                            break;
                        case 3:
                            mask = 114;
                            break;
                        case 4:
                            mask = 60;
                            break;
                        case 5:
                            mask = 58;
                            break;
                        default:
                            mask = 97;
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
                        packedLength = "".length();
                        chunkLength = '\u0006';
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
    public ProfileBatch deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        final boolean flag = PacketBuffer.getDebugFlag();
        final JsonObject object = JsonUtils.getJsonObject(element, names[9]);
        final int chunkX = JsonUtils.getIntField(object, names[7]);
        final int chunkZ = JsonUtils.getIntField(object, names[2]);
        final ProfileBatch profileArray = new ProfileBatch(chunkX, chunkZ);
        if (flag && !JsonUtils.isJsonArrayField(object, names[10])) {
            return profileArray;
        }
        final JsonArray array = JsonUtils.getJsonArrayField(object, names[10]);
        final int amount = array.size();
        if (flag && amount <= 0) {
            return profileArray;
        }
        final GameProfile[] profiles = new GameProfile[amount];
        int index = 0;
        while (index < profiles.length) {
            final JsonObject object2 = JsonUtils.getJsonObject(array.get(index), names[6] + index + "");
            final String idText = JsonUtils.getStringField(object2, names[0]);
            profiles[index] = new GameProfile(UUID.fromString(idText), JsonUtils.getStringField(object2, names[8]));
            index++;
            if (!flag) {
                return profileArray;
            }
        }
        profileArray.setProfiles(profiles);
        return profileArray;
    }

    @Override
    public JsonElement serialize(ProfileBatch profileArray, Type type, JsonSerializationContext context) {
        final JsonObject object = new JsonObject();
        final boolean flag = PacketBuffer.isDebugFlagClear();
        object.addProperty(names[11], (Number) profileArray.getChunkX());
        if (flag) {
            return object;
        }
        object.addProperty(names[4], (Number) profileArray.getChunkZ());
        if (profileArray.getProfiles() == null || profileArray.getProfiles().length <= 0) {
            return object;
        }
        final JsonArray array = new JsonArray();
        int index = 0;
        while (index < profileArray.getProfiles().length) {
            final JsonObject object2 = new JsonObject();
            final UUID uUID = profileArray.getProfiles()[index].getId();
            object2.addProperty(names[3], uUID == null ? "" : uUID.toString());
            object2.addProperty(names[5], profileArray.getProfiles()[index].getName());
            array.add(object2);
            ++index;
        }
        object.add(names[1], array);
        return object;
    }

}
