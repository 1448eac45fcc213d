/*
 * Wraps a GameProfile as a JSON record, built either from a profile or from a JSON object.
 * deserialize writes the id under keys[1] and the name under keys[3], then passes the object to
 * the superclass. parseProfile reads the id from keys[2] and the name from keys[0], and gives null
 * when a checked key is missing or the id is not a valid UUID. The four keys come from a static
 * array filled once at class load.
 */
package net;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class ProfileListEntry extends JsonRecordBase<GameProfile> {
    private static final String[] keys;
    
    public ProfileListEntry(final GameProfile gameProfile) {
        super(gameProfile);
    }
    
    /**
     * The profile handed to the superclass is null when parsing fails, and deserialize then
     * returns early.
     */
    public ProfileListEntry(final JsonObject jsonObject) {
        super(parseProfile(jsonObject), jsonObject);
    }
    
    @Override
    protected void deserialize(final JsonObject json) {
        // A null profile leaves json untouched. When GuardState.getStrings() returns null the id
        // is converted directly; otherwise a null id is written as empty text.
        final String[] guard = GuardState.getStrings();
        if (this.getValue() == null) {
            return;
        }
        final String key = ProfileListEntry.keys[1];
        final UUID id = this.getValue().getId();
        final String idText;
        if (guard == null) {
            idText = id.toString();
        }
        else if (id == null) {
            idText = "";
        }
        else {
            idText = this.getValue().getId().toString();
        }
        json.addProperty(key, idText);
        json.addProperty(ProfileListEntry.keys[3], this.getValue().getName());
        super.deserialize(json);
    }
    
    private static GameProfile parseProfile(final JsonObject json) {
        final String[] guard = GuardState.getStrings();
        // With a null GuardState array only the id key is checked; otherwise the id key and the
        // name key must both be present.
        boolean has = json.has(ProfileListEntry.keys[2]);
        if (guard != null) {
            if (!has) {
                return null;
            }
            has = json.has(ProfileListEntry.keys[0]);
        }
        if (!has) {
            return null;
        }
        final String text = json.get(ProfileListEntry.keys[2]).getAsString();
        UUID fromString;
        // Any throwable from parsing, such as text that is not a UUID, yields a null profile
        // instead of propagating.
        try {
            fromString = UUID.fromString(text);
        }
        catch (Throwable t) {
            return null;
        }
        return new GameProfile(fromString, json.get(ProfileListEntry.keys[0]).getAsString());
    }
    
    // Decodes the lookup keys from two encoded blocks.
    static {
        final String[] decoded = new String[4];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        int chunkLength = 4;
        int position = -1;
        // Two blocks fill the four-slot array in order. Each starts with a chunk length of 4 and
        // uses its own seed: 65 for the first block and 49 for the second.
        int seed = 65;
        boolean lastSource = false;
        while (true) {
            position++;
            final char[] chars = source.substring(position, position + chunkLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 120;
                        break;
                    case 1:
                        mask = 126;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    case 4:
                        mask = 76;
                        break;
                    case 5:
                        mask = 53;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            // When the first block runs out, the state is reset for the second; when the second
            // runs out, the loop ends.
            if (lastSource) {
                break;
            }
            source = "";
            sourceLength = "".length();
            chunkLength = 4;
            position = -1;
            seed = 49;
            lastSource = true;
        }
        keys = decoded;
    }
}
