/*
 * Keeps named options in a TreeMap, each a GameRule that holds a text value and a ValueType. The
 * constructor seeds default options whose names and texts come from the static stringTable.
 * setValue and loadFrom change or add entries, and the typed getters read them back. snapshot
 * writes every entry as a string tag into an NBTTagCompound, and loadFrom feeds such a compound
 * back through setValue. Most methods branch on whether World.getEntities() returns null.
 */
package net;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

public class OptionStore {
    /**
     * Maps each option name to its GameRule. Because this is a TreeMap, the snapshot loop and the
     * array from getKeys both come out in ascending string order of the names.
     */
    private TreeMap values = new TreeMap();
    private static final String lastString;
    /**
     * Filled once by the static initializer. The constructor picks names and default texts from it
     * by index, and lastString is its entry at index 19.
     */
    private static final String[] stringTable;

    /**
     * Registers the default options through addEntry. A repeated name would replace the earlier
     * entry, because addEntry uses put.
     */
    public OptionStore() {
        String[] string2 = stringTable;
        this.addEntry(string2[17], string2[1], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[2], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[0], string2[15], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[3], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[11], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[14], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[5], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[18], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[6], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[9], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[16], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[10], string2[4], ValueType.BOOLEAN_VALUE);
        // The only default with NUMERICAL_VALUE type. Its initial text is the empty string; every
        // other default is BOOLEAN_VALUE.
        this.addEntry(string2[12], "", ValueType.NUMERICAL_VALUE);
        this.addEntry(string2[7], string2[4], ValueType.BOOLEAN_VALUE);
        this.addEntry(string2[8], string2[13], ValueType.BOOLEAN_VALUE);
    }

    /**
     * Wraps the text and type in a new GameRule and stores it under the name. This replaces any
     * existing entry for that name, including its type.
     */
    public void addEntry(String string, String string2, ValueType valueType) {
        this.values.put((Object)string, (Object)new GameRule(string2, valueType));
    }

    /**
     * When World.getEntities() returns non-null, an unknown name gets a new ANY_VALUE rule holding
     * the text. A known name keeps its rule and its type, and only its text is updated.
     */
    public void setValue(String string, String string2) {
        Entity2[] entity2Arr = World.getEntities();
        GameRule gameRule = (GameRule)this.values.get((Object)string);
        try {
            if (entity2Arr != null) {
                if (gameRule == null) {
                    this.addEntry(string, string2, ValueType.ANY_VALUE);
                } else {
                    gameRule.setValue(string2);
                }
                return;
            }
            gameRule.setValue(string2);
            this.addEntry(string, string2, ValueType.ANY_VALUE);
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
    }

    /**
     * On the non-null World.getEntities() path, a missing name yields the empty string instead of
     * throwing. Otherwise the rule's stored text is returned.
     */
    public String getString(String string) {
        Entity2[] entity2Arr = World.getEntities();
        GameRule gameRule = (GameRule)this.values.get((Object)string);
        try {
            if (entity2Arr != null) {
                return gameRule == null ? "" : gameRule.getText();
            }
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
        return gameRule.getText();
    }

    /**
     * On the non-null World.getEntities() path, a missing name yields false. A present name
     * returns whatever the GameRule reports as its boolean value.
     */
    public boolean getBoolean(String string) {
        Entity2[] entity2Arr = World.getEntities();
        GameRule gameRule = (GameRule)this.values.get((Object)string);
        try {
            if (entity2Arr != null) {
                return gameRule == null ? false : gameRule.getBooleanValue();
            }
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
        return gameRule.getBooleanValue();
    }

    /**
     * On the non-null World.getEntities() path, a missing name yields 0. A present name returns
     * the GameRule's integer reading of its value.
     */
    public int getInt(String string) {
        Entity2[] entity2Arr = World.getEntities();
        GameRule gameRule = (GameRule)this.values.get((Object)string);
        try {
            if (entity2Arr != null) {
                return gameRule == null ? 0 : gameRule.getIntValue();
            }
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
        return gameRule.getIntValue();
    }

    /**
     * Writes each option's text into a fresh compound under its own name, visiting names in
     * ascending order. Values go in as strings whatever their ValueType, so types are not recorded
     * in the compound.
     */
    public NBTTagCompound snapshot() {
        Entity2[] entity2Arr = World.getEntities();
        NBTTagCompound compoundTag = new NBTTagCompound();
        try {
            Iterator iterator = this.values.keySet().iterator();
            while (iterator.hasNext()) {
                String string = (String)iterator.next();
                GameRule gameRule = (GameRule)this.values.get((Object)string);
                if (entity2Arr == null) {
                    return compoundTag;
                }
                compoundTag.putString(string, gameRule.getText());
            }
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
        return compoundTag;
    }

    /**
     * Sends every key of the compound through setValue. Names not already present are added as
     * ANY_VALUE entries, and names already present keep their type. The loop stops after the first
     * key when World.getEntities() returns null.
     */
    public void loadFrom(NBTTagCompound compoundTag) {
        Entity2[] entity2Arr = World.getEntities();
        Iterator iterator = compoundTag.getKeys().iterator();
        while (iterator.hasNext()) {
            String string = (String)iterator.next();
            this.setValue(string, compoundTag.getString(string));
            if (entity2Arr == null) break;
        }
    }

    /**
     * Returns a new array of the names in ascending order. Passing a String array of the exact
     * size lets toArray fill it and return it typed as String[].
     */
    public String[] getKeys() {
        Set set = this.values.keySet();
        return (String[])set.toArray((Object[])new String[set.size()]);
    }

    public boolean hasKey(String string) {
        return this.values.containsKey((Object)string);
    }

    /**
     * On the non-null path, a missing name gives false and an exact type match gives true. A
     * mismatch still gives true when the asked type is ANY_VALUE. Example: a BOOLEAN_VALUE option
     * asked about NUMERICAL_VALUE gives false, but asked about ANY_VALUE gives true.
     */
    public boolean hasType(String string, ValueType valueType) {
        Entity2[] entity2Arr = World.getEntities();
        GameRule gameRule = (GameRule)this.values.get((Object)string);
        try {
            if (entity2Arr != null) {
                if (gameRule == null) return false;
                if (gameRule.getValueType() != valueType) return valueType == ValueType.ANY_VALUE;
                return true;
            }
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
        try {
            return gameRule.getValueType() == valueType;
        }
        catch (WrappedException wrappedException) {
            throw OptionStore.rethrow(wrappedException);
        }
    }

    /**
     * Returns its argument unchanged, so each throw of its result rethrows the same
     * WrappedException.
     */
    private static WrappedException rethrow(WrappedException wrappedException) {
        return wrappedException;
    }

    // Decodes the obfuscated string table used for the option keys and defaults.
    static {
        // Receives up to 20 table entries in the order they are produced; count is the next free
        // slot.
        String[] stringArray = new String[20];
        int count = 0;
        String encoded = "";
        int n = "".length();
        // c holds the length of the next chunk to cut from the encoded text, and n2 sits just
        // before where that chunk starts.
        char c = '\r';
        int n2 = -1;
        block1: while (true) {
            int n3 = 34;
            n2++;
            String chunk = encoded.substring(n2, n2 + c);
            int n4 = -1;
            while (true) {
                char[] cArray = chunk.toCharArray();
                // Each char is XORed with a key picked by its position modulo 7, combined with the
                // pass constant n3.
                for (int n5 = 0; n5 < cArray.length; ++n5) {
                    int key;
                    switch (n5 % 7) {
                        case 0:
                            key = 31;
                            break;
                        case 1:
                            key = 18;
                            break;
                        case 2:
                            key = 99;
                            break;
                        case 3:
                            key = 115;
                            break;
                        case 4:
                            key = 26;
                            break;
                        case 5:
                            key = 23;
                            break;
                        default:
                            key = 56;
                            break;
                    }
                    cArray[n5] = (char)(cArray[n5] ^ (n3 ^ key));
                }
                String decoded = new String(cArray).intern();
                // n4 is -1 during the first pass and 0 during the second. Each pass keeps storing
                // chunks while input remains. The first pass then resets to a second source with
                // n3 set to 26. The second pass publishes the array as stringTable and leaves the
                // loop.
                switch (n4) {
                    case 0:
                        stringArray[count++] = decoded;
                        if ((n2 += c) < n) {
                            c = encoded.charAt(n2);
                            break;
                        }
                        stringTable = stringArray;
                        lastString = stringTable[19];
                        break block1;
                    default:
                        stringArray[count++] = decoded;
                        if ((n2 += c) < n) {
                            c = encoded.charAt(n2);
                            continue block1;
                        }
                        encoded = "";
                        n = "".length();
                        c = '\u0012';
                        n2 = -1;
                        break;
                }
                n3 = 26;
                n2++;
                chunk = encoded.substring(n2, n2 + c);
                n4 = 0;
            }
        }
    }
}
