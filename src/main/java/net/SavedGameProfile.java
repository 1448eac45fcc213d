/*
 * Stores a GameProfile with a level and a whitelisted flag as a JSON record. Both values come
 * either from constructor arguments or from a JsonObject, and deserialize writes them back. Every
 * JSON key comes from lookupStrings, which the static block fills at class load, before any
 * instance exists. Whether RuntimeFlags.getFlags() returns null changes how values are read and
 * written.
 */
package net;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class SavedGameProfile extends JsonRecordBase<GameProfile>
{
    private final int level;
    private final boolean whitelisted;

    public SavedGameProfile(GameProfile player, int time, boolean state)
    {
        super(player);
        this.level = time;
        this.whitelisted = state;
    }

    /**
     * With flags present, a level value of 4 gives level 4; without flags it gives 1. A missing
     * key gives 0 in both cases.
     */
    public SavedGameProfile(JsonObject source)
    {
        super(fromJson(source), source);
        String[] flags = RuntimeFlags.getFlags();
        // without flags only the presence of each key is stored
        this.level = source.has(lookupStrings[5]) ? (flags == null ? 1 : source.get(lookupStrings[5]).getAsInt()) : 0;
        this.whitelisted = source.has(lookupStrings[7]) && (flags == null || source.get(lookupStrings[7]).getAsBoolean());
    }

    public int getLevel()
    {
        return this.level;
    }

    public boolean isWhitelisted()
    {
        return this.whitelisted;
    }

    @Override
    protected void deserialize(JsonObject player)
    {
        // Writes nothing when the stored profile is null. Otherwise it adds the id, the name, the
        // base record's entries, the level and the flag in that order; with flags present, a null
        // id is written as an empty string.
        String[] flags = RuntimeFlags.getFlags();

        if (this.getValue() != null)
        {
            player.addProperty(lookupStrings[2], flags != null && this.getValue().getId() == null ? "" : this.getValue().getId().toString());
            player.addProperty(lookupStrings[6], this.getValue().getName());
            super.deserialize(player);
            player.addProperty(lookupStrings[4], Integer.valueOf(this.level));
            player.addProperty(lookupStrings[0], Boolean.valueOf(this.whitelisted));
        }
    }

    /**
     * Returns null when the id key is missing, when flags are present and the name key is missing,
     * or when UUID.fromString throws; for example, the text not-a-uuid yields null.
     */
    private static GameProfile fromJson(JsonObject profile)
    {
        String[] flags = RuntimeFlags.getFlags();

        if (!profile.has(lookupStrings[3]))
        {
            return null;
        }
        else if (flags != null && !profile.has(lookupStrings[1]))
        {
            return null;
        }
        else
        {
            String s = profile.get(lookupStrings[3]).getAsString();
            UUID uuid;

            // Any Throwable is caught, not only the IllegalArgumentException that a malformed id
            // raises.
            try
            {
                uuid = UUID.fromString(s);
            }
            catch (Throwable ex)
            {
                return null;
            }

            return new GameProfile(uuid, profile.get(lookupStrings[1]).getAsString());
        }
    }

    private static final String[] lookupStrings;

    static
    {
        String[] decoded = new String[8];
        int i = 0;
        String s = "";
        int length = "".length();
        int pieceLength = 19;
        int key = 53;
        boolean secondPart = false;
        int k = -1;

        // two length-prefixed blobs, each piece xor-decoded with the blob's key
        while (true)
        {
            k++;
            char[] achar = s.substring(k, k + pieceLength).toCharArray();

            for (int j = 0; j < achar.length; ++j)
            {
                int mask;

                switch (j % 7)
                {
                    case 0:
                        mask = 91;
                        break;

                    case 1:
                        mask = 101;
                        break;

                    case 2:
                        mask = 113;
                        break;

                    case 3:
                        mask = 122;
                        break;

                    case 4:
                        mask = 20;
                        break;

                    case 5:
                        mask = 56;
                        break;

                    default:
                        mask = 87;
                }

                achar[j] = (char)(achar[j] ^ (key ^ mask));
            }

            decoded[i++] = (new String(achar)).intern();

            // The character after each piece holds the next piece's length, and the k++ at the top
            // of the loop steps past it.
            if ((k += pieceLength) < length)
            {
                pieceLength = s.charAt(k);
            }
            else if (secondPart)
            {
                break;
            }
            else
            {
                // When the first blob ends, decoding restarts on the second with key 3 and a first
                // piece of length 4. The loop stops when that blob ends.
                s = "";
                length = "".length();
                pieceLength = 4;
                k = -1;
                key = 3;
                secondPart = true;
            }
        }

        lookupStrings = decoded;
    }
}
