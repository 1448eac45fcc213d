/*
 * Wraps a ModeSetting whose key and value lists come from a static string table built once when
 * the class loads. The static block fills strings first, then builds keys and values from four
 * fixed indexes each, so the constructor can pass those arrays to the superclass because Java runs
 * the static block before any constructor. The four type accessors compare getType() with 0 to 3.
 * matches swaps one particular name for another table entry before deferring to the superclass
 * check.
 */
package net;

public class MaterialPattern extends ModeSetting
{
    /**
     * Four-entry key list taken from indexes 5, 9, 8 and 1 of strings; every instance hands this
     * same array to its superclass.
     */
    public static final String[] keys;
    public static final String[] values;
    /**
     * Ten decoded entries: indexes 0 and 4 are used by matches, and the other eight fill keys and
     * values.
     */
    private static final String[] strings;

    public MaterialPattern(String material, String key, int type)
    {
        super(material, keys, key, values, type);
    }

    /**
     * True when getType() is 0. The next three methods test 1, 2 and 3 the same way, so a type
     * outside 0 to 3 makes all four false.
     */
    public boolean isTypeNone()
    {
        return this.getType() == 0;
    }

    public boolean isTypeOne()
    {
        return this.getType() == 1;
    }

    public boolean isTypeTwo()
    {
        return this.getType() == 2;
    }

    public boolean isTypeThree()
    {
        return this.getType() == 3;
    }

    /**
     * A name equal to strings[0] is treated as strings[4], so both match alike; any other name
     * reaches the superclass unchanged.
     */
    @Override
    public boolean matches(String name)
    {
        if (Platform.equal((Object) name, (Object) strings[0]))
        {
            name = strings[4];
        }

        return super.matches(name);
    }

    // decodes the string table in two passes, then builds the key and value lists
    static
    {
        // Ten slots, filled in order by count as each part is decoded across both passes.
        String[] decoded = new String[10];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first part; after each part, the character at pos gives the length of the
        // next one.
        char partLength = 4;
        // Starts at -1 because each part is read after a ++pos that steps past its length
        // character.
        int pos = -1;

        outer:
        while (true)
        {
            // Key XORed into every character during the first pass; the second pass uses 29
            // instead.
            int key = 70;
            ++pos;
            String part = data.substring(pos, pos + partLength);
            // phase -1 sends first-pass parts to the default branch below; the second pass sets it
            // to 0.
            int phase = -1;

            while (true)
            {
                char[] chars = part.toCharArray();
                int index = 0;

                while (true)
                {
                    // Once every character of the part has been transformed, the result is
                    // interned and stored.
                    if (chars.length <= index)
                    {
                        String value = (new String(chars)).intern();

                        switch (phase)
                        {
                            case 0:
                                decoded[count++] = value;
                                pos += partLength;

                                if (pos < dataLength)
                                {
                                    partLength = data.charAt(pos);
                                    break;
                                }

                                // The second pass has reached the end of its data: publish the
                                // table, then build keys and values from fixed indexes and leave
                                // the loop.
                                strings = decoded;
                                keys = new String[] {strings[5], strings[9], strings[8], strings[1]};
                                values = new String[] {strings[2], strings[6], strings[7], strings[3]};
                                break outer;

                            // First pass: store the part, then read the next length and restart
                            // outer, or at the end of data reset data, length and position for the
                            // second pass.
                            default:
                                decoded[count++] = value;
                                pos += partLength;

                                if (pos < dataLength)
                                {
                                    partLength = data.charAt(pos);
                                    continue outer;
                                }

                                data = "";
                                dataLength = "".length();
                                partLength = 5;
                                pos = -1;
                                break;
                        }

                        // Sets up the second pass with the new key, reads its first part after the
                        // length position, and sets phase 0 so its parts go to case 0.
                        key = 29;
                        ++pos;
                        part = data.substring(pos, pos + partLength);
                        phase = 0;
                        break;
                    }

                    char mask;

                    // The mask cycles through seven values by character position, so positions 0
                    // and 7 both use 64, positions 1 and 8 both use '^', and so on.
                    switch (index % 7)
                    {
                        case 0:
                            mask = 64;
                            break;

                        case 1:
                            mask = '^';
                            break;

                        case 2:
                            mask = 74;
                            break;

                        case 3:
                            mask = '>';
                            break;

                        case 4:
                            mask = 118;
                            break;

                        case 5:
                            mask = 116;
                            break;

                        default:
                            mask = 49;
                    }

                    // Example: at index 9 in the first pass, 9 % 7 is 2, so the character is XORed
                    // with 70 and 74, which together equal 70 ^ 74 = 12.
                    chars[index] = (char)(chars[index] ^ key ^ mask);
                    ++index;
                }
            }
        }
    }
}
