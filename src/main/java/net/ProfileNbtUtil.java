/*
 * Converts authlib game profiles to and from compound tags, and compares tags structurally.
 * readProfile and writeProfile take their fixed tag keys from the stringTable array, which the
 * static initializer fills once at class load, so both rely on that initializer having finished. A
 * profile's name and id are stored as strings. Its properties go in a nested compound whose keys
 * are property names, each holding a list of compound entries with a value and an optional
 * signature. tagsEqual walks compounds, and lists when asked, recursively, and uses equals for
 * other tag kinds.
 */
package net;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/**
 * An utility class for dealing with {@link GameProfile} and its NBT representation.
 */
public final class ProfileNbtUtil {

    /**
     * Reads a GameProfile from a compound tag.
     *
     * @param tag The compound tag
     * @return The game profile read from the compound tag, or {@code null} if it has neither a name nor an id.
     * @see GameProfile
     */
    public static GameProfile readProfile(NBTTagCompound tag) {
        String name = null;
        // Type id 8 is the NBT string type, so the name is read only when that entry exists as a
        // string; otherwise name stays null.
        if (tag.hasType(stringTable[6], 8)) {
            name = tag.getString(stringTable[5]);
        }
        String id = null;
        if (tag.hasType(stringTable[1], 8)) {
            id = tag.getString(stringTable[2]);
        }
        UUID uuid = null;
        // A profile is built only when TextUtil reports that name or id is non-empty; if both are
        // empty, null is returned.
        if (!TextUtil.isEmptyString(name) || !TextUtil.isEmptyString(id)) {
            try {
                // UUID.fromString throws on a null or malformed id, and the throwable is ignored,
                // so the uuid stays null; for example, a tag with only a name yields a name-only
                // profile.
                uuid = UUID.fromString(id);
            } catch (Throwable ignored) {
            }
        } else {
            return null;
        }
        GameProfile profile = new GameProfile(uuid, name);
        // Type 10 is the NBT compound type, so properties are read only when that nested compound
        // is present.
        if (tag.hasType(stringTable[0], 10)) {
            NBTTagCompound propertiesTag = tag.getCompound(stringTable[4]);
            for (String key : propertiesTag.getKeys()) {
                // Each key holds a list of compound elements, and every element becomes one
                // Property under that key, so one key can carry several properties.
                ListTag listTag = propertiesTag.getList(key, 10);
                for (int i = 0; i < listTag.size(); ++i) {
                    NBTTagCompound propertyTag = listTag.getCompound(i);
                    String value = propertyTag.getString(stringTable[8]);
                    // The three-argument Property constructor, which takes a signature, is used
                    // only when a signature string is present.
                    if (propertyTag.hasType(stringTable[3], 8)) {
                        profile.getProperties().put(key, new Property(key, value, propertyTag.getString(stringTable[9])));
                    } else {
                        profile.getProperties().put(key, new Property(key, value));
                    }
                }
            }
        }
        return profile;
    }

    /**
     * Writes a GameProfile to a compound tag.
     *
     * @param tag     The tag to write the game profile to.
     * @param profile The profile to write.
     * @return The compound tag containing the game profile.
     * @see GameProfile
     */
    public static NBTTagCompound writeProfile(NBTTagCompound tag, GameProfile profile) {
        // Name and id are written only when present, so a profile with a null id yields a tag
        // without an id entry.
        if (!TextUtil.isEmptyString(profile.getName())) {
            tag.putString(stringTable[5], profile.getName());
        }
        if (profile.getId() != null) {
            tag.putString(stringTable[2], profile.getId().toString());
        }
        // The properties compound is added only when the profile has at least one property, so an
        // empty nested compound is never written.
        if (!profile.getProperties().isEmpty()) {
            NBTTagCompound propertiesTag = new NBTTagCompound();
            for (String name : profile.getProperties().keySet()) {
                ListTag listTag = new ListTag();
                for (Property property : profile.getProperties().get(name)) {
                    NBTTagCompound propertyTag = new NBTTagCompound();
                    propertyTag.putString(stringTable[7], property.getValue());
                    // An unsigned property gets only a value entry.
                    if (property.hasSignature()) {
                        propertyTag.putString(stringTable[9], property.getSignature());
                    }
                    listTag.add(propertyTag);
                }
                // All properties that share a name go into one list under that name.
                propertiesTag.put(name, listTag);
            }
            tag.put(stringTable[4], propertiesTag);
        }
        return tag;
    }

    /**
     * Checks if two tags are equal.
     *
     * @param t1            The first tag
     * @param t2            The second tag to test for equality
     * @param listsEqualSub Whether to check if list tags are equal by the elements it contains. 对 listTag 中的元素也执行 tagsEqual 方法进行比较
     * @return {@code true} if the tags are equal, {@code false} otherwise.
     */
    public static boolean tagsEqual(Tag t1, Tag t2, boolean listsEqualSub) {
        // Identical references, including two nulls, are equal without further checks.
        if (t1 == t2) {
            return true;
        } else if (t1 == null) {
            return true;
        } else if (t2 == null) {
            return false;
        } else if (!t1.getClass().equals(t2.getClass())) {
            return false;
        } else if (t1 instanceof NBTTagCompound) {
            NBTTagCompound ct1 = (NBTTagCompound) t1;
            NBTTagCompound ct2 = (NBTTagCompound) t2;
            // Only the first compound's keys are checked, so extra keys in the second compound do
            // not change the result.
            for (String key : ct1.getKeys()) {
                boolean value = tagsEqual(ct1.get(key), ct2.get(key), listsEqualSub);
                if (!value) {
                    return false;
                }
            }
            return true;
        } else if (t1 instanceof ListTag && listsEqualSub) {
            ListTag lt1 = (ListTag) t1;
            ListTag lt2 = (ListTag) t2;
            // An empty first list matches only an empty second list.
            if (lt1.size() == 0) {
                return lt2.size() == 0;
            }
            // Each element of the first list must match some element of the second, in any order.
            // Matches are not used up, so [a, a] against [a, b] is true, while [a, b] against [a]
            // is false.
            for (int i = 0; i < lt1.size(); ++i) {
                Tag t = lt1.get(i);
                boolean value = false;
                for (int j = 0; j < lt2.size(); ++j) {
                    value = tagsEqual(t, lt2.get(j), listsEqualSub);
                    if (value) {
                        break;
                    }
                }
                if (!value) {
                    return false;
                }
            }
            return true;
        } else {
            return t1.equals(t2);
        }
    }

    /**
     * Fixed tag keys used by readProfile and writeProfile, looked up by index and assigned once
     * when the static initializer finishes.
     */
    private static final String[] stringTable;

    // Decodes the string table
    static {
        String[] table = new String[10];
        int index = 0;
        String data = "";
        int len = data.length();
        // Length of the first segment. After each segment, the character at the next offset gives
        // the following segment's length, and the offset increment skips that length character.
        int plainTextLen = 10;
        int offset = -1;
        l1:
        while (true) {
            // Key for the first data string; the second data string uses 25.
            int key = 66;
            offset++;
            String str = data.substring(offset, offset + plainTextLen);
            int mode = -1;
            while (true) {
                final char[] cs = str.toCharArray();
                for (int n = 0; n < cs.length; n++) {
                    int n10;
                    switch (n % 7) {
                        case 0: {
                            n10 = 46;
                            break;
                        }
                        case 1: {
                            n10 = 59;
                            break;
                        }
                        case 2: {
                            n10 = 74;
                            break;
                        }
                        case 3: {
                            n10 = 92;
                            break;
                        }
                        case 4: {
                            n10 = 61;
                            break;
                        }
                        case 5: {
                            n10 = 34;
                            break;
                        }
                        default: {
                            n10 = 57;
                            break;
                        }
                    }
                    // Each character is XORed with the key combined with a constant picked by
                    // position modulo 7.
                    cs[n] = (char) (cs[n] ^ (key ^ n10));
                }
                // Interning lets equal keys share one String instance.
                String decoded = new String(cs).intern();
                switch (mode) {
                    case 0: {
                        table[index++] = decoded;
                        offset += plainTextLen;
                        if (offset < len) {
                            plainTextLen = data.charAt(offset);
                            break;
                        }
                        // Mode 0 handles the second data string; when it runs out, the table is
                        // published and the loop ends.
                        stringTable = table;
                        break l1;
                    }
                    default: {
                        table[index++] = decoded;
                        offset += plainTextLen;
                        if (offset < len) {
                            plainTextLen = data.charAt(offset);
                            continue l1;
                        }
                        // Once the first data string is used up, work moves to the second one,
                        // with a first segment length of 5 and key 25.
                        data = "";
                        len = data.length();
                        plainTextLen = 5;
                        offset = -1;
                        break;
                    }
                }
                key = 25;
                offset++;
                str = data.substring(offset, offset + plainTextLen);
                mode = 0;
            }
        }
    }

}
