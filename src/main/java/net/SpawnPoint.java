/*
 * Holds a named, described position with three coordinates and a level, and converts it to and
 * from a JSON object. The property keys come from a six-entry string table built once in the
 * static initializer. Both conversions also read or change a static state shared by every instance
 * and interact with ControlFlags, so a fromJson call can affect what a later toJson does.
 */
package net;

import com.google.gson.JsonObject;

public class SpawnPoint
{
    private String  name;
    private String  description;
    private double posX;
    private double posY;
    private double posZ;
    private int     level;

    /**
     * Takes the coordinates before the description and level, which differs from the field order.
     */
    SpawnPoint(String n, double px, double py, double pz, String desc, int levl)
    {
        this.name = n;
        this.posX = px;
        this.posY = py;
        this.posZ = pz;
        this.description = desc;
        this.level = levl;
    }

    public SpawnPoint()
    {
    }

    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }
    public double getPosX() {
        return posX;
    }
    public double getPosY() {
        return posY;
    }
    public double getPosZ() {
        return posZ;
    }
    public int getLevel() { return level; }

    public JsonObject toJson()
    {
        JsonObject base = new JsonObject();
        base.addProperty(stringTable[2], this.name);
        // The shared state is read before the remaining properties are added; when it is nonzero,
        // ControlFlags receives a new five-element array of nulls once the object is built.
        int state = getCachedState();
        base.addProperty(stringTable[5], this.description);
        base.addProperty("", this.posX);
        base.addProperty("", this.posY);
        base.addProperty("", this.posZ);
        base.addProperty(stringTable[0], this.level);
        if (state != 0)
        {
            ControlFlags.setFlags(new String[5]);
        }
        return base;
    }
    public void fromJson(JsonObject data)
    {
        this.name = data.get(stringTable[3]).getAsString();
        // getStateToken gives 84 when the cached state is zero and 0 otherwise; for example, with
        // cachedState 0 and non-null flags, the increment below stores 85.
        int state = getStateToken();
        this.description = data.get(stringTable[1]).getAsString();
        // getAsInt truncates a stored decimal, so 3.7 comes back into this double field as 3.0.
        this.posX = data.get("").getAsInt();
        this.posY = data.get("").getAsInt();
        this.posZ = data.get("").getAsInt();
        this.level = data.get(stringTable[4]).getAsInt();
        if (ControlFlags.getFlags() != null)
        {
            state++;
            setCachedState(state);
        }
    }
    /**
     * Static and shared by all instances; the static initializer sets it to 0, and fromJson
     * overwrites it whenever ControlFlags has flags.
     */
    private static int cachedState;
    public static void setCachedState(int cachedState)
    {
        SpawnPoint.cachedState = cachedState;
    }
    public static int getCachedState()
    {
        return SpawnPoint.cachedState;
    }

    public static int getStateToken()
    {
        int result = getCachedState() != 0 ? 0 : 84;
        return result;
    }
    /**
     * Filled once by the static block below; toJson and fromJson index into it for property keys.
     */
    private static final String [] stringTable;

    // Decodes the length-prefixed, XOR-encoded string table
    static
    {
        String[] table = new String[6];
        int index = 0;
        setCachedState(0);
        String s = "";
        int len = "".length();
        // The first segment's length is this character's value; each later length is read from the
        // character just before its segment.
        char offset = '\t';
        int i = -1;
        boolean secondPart = false;
        int key = 111;
        i++;
        String t = s.substring(i, i + offset);
        while (true)
        {
            char[] bufferLocal = t.toCharArray();
            for (int j = 0; j < bufferLocal.length; j++)
            {
                // Each character is XORed with the key and with a mask that cycles through seven
                // values by position.
                bufferLocal[j] ^= key ^ ((j % 7) == 0 ? 5 : (j % 7) == 1 ? 47 : (j % 7) == 2 ? 121 : (j % 7) == 3 ? 23 :
                    (j % 7) == 4 ? 55 : (j % 7) == 5 ? 63 : 29);
            }
            table[index++] = new String(bufferLocal).intern();
            i += offset;
            // When the first source string is exhausted, the else branch swaps in the second
            // source and restarts the index; exhausting the second source ends the loop.
            if (i < len)
            {
                offset = s.charAt(i);
            }
            else if (secondPart)
            {
                break;
            }
            else
            {
                s = "";
                len = "".length();
                offset = '\t';
                i = -1;
                secondPart = true;
            }
            // The first source uses key 111 and the second uses key 57.
            key = secondPart ? 57 : 111;
            i++;
            t = s.substring(i, i + offset);
        }
        stringTable = table;
    }
}
