package net;

public class GraphicsSettings
{
    /**
     * The enabled flag starts true and the other four flags start false, so a new instance is
     * fully enabled with every behaviour switched off until load runs.
     */
    public boolean enabled = true, smoothing, bouncing, clamped, reversed;
    /**
     * The defaults are 0.05 and 0.1, and load replaces them only on its unpaused path when the
     * numeric-type check passes.
     */
    private float rateUp = 0.05f, rateDown = 0.1f;
    /**
     * Filled once by the static initializer and read by position in save and load, so reordering
     * its entries changes which tag key each field uses.
     */
    private final static String[] strings;
    
    /**
     * Groups all seven values in one fresh child compound and stores it in tag under a single key,
     * so load must fetch that child before reading any field.
     */
    public void save(final NBTTagCompound tag) {
        final NBTTagCompound settings = new NBTTagCompound();
        settings.putBoolean(GraphicsSettings.strings[8], this.smoothing);
        settings.putBoolean(GraphicsSettings.strings[4], this.bouncing);
        settings.putBoolean(GraphicsSettings.strings[3], this.clamped);
        settings.putBoolean(GraphicsSettings.strings[9], this.reversed);
        settings.putBoolean(GraphicsSettings.strings[6], this.enabled);
        settings.putFloat(GraphicsSettings.strings[12], this.rateUp);
        settings.putFloat(GraphicsSettings.strings[5], this.rateDown);
        tag.put(GraphicsSettings.strings[2], settings);
    }
    
    /**
     * Picks the child compound first: when paused it reads the entry at index 11 without a type
     * check; otherwise it returns early unless tag holds a compound (type 10) under index 11, then
     * reads the entry at index 2.
     */
    public void load(final NBTTagCompound tag) {
        // Read once so the compound lookup and the later field reads all follow the same branch.
        final boolean paused = PlayerInventory.isPaused();
        NBTTagCompound source;
        String key;
        lookup: {
            source = tag;
            key = GraphicsSettings.strings[11];
            if (paused) {
                break lookup;
            }
            // 10 is the compound tag type
            if (!source.hasType(key, 10)) {
                return;
            }
            source = tag;
            key = GraphicsSettings.strings[2];
        }
        final NBTTagCompound compound = source.getCompound(key);
        boolean present;
        enabledCheck: {
            rates: {
                // The four flags are assigned on both paths, so a missing key takes whatever
                // getBoolean yields rather than keeping the current value.
                this.smoothing = compound.getBoolean(GraphicsSettings.strings[0]);
                this.bouncing = compound.getBoolean(GraphicsSettings.strings[14]);
                this.clamped = compound.getBoolean(GraphicsSettings.strings[13]);
                this.reversed = compound.getBoolean(GraphicsSettings.strings[1]);
                // 99 matches any numeric tag type
                present = compound.hasType(GraphicsSettings.strings[10], 99);
                // When paused, the rates are left alone and the numeric check just made also
                // decides whether enabled is read.
                if (paused) {
                    break enabledCheck;
                }
                if (!present) {
                    break rates;
                }
                this.rateUp = compound.getFloat(GraphicsSettings.strings[12]);
                this.rateDown = compound.getFloat(GraphicsSettings.strings[7]);
            }
            // 1 is the byte tag type used for booleans
            present = compound.hasType(GraphicsSettings.strings[15], 1);
        }
        if (present) {
            this.enabled = compound.getBoolean(GraphicsSettings.strings[6]);
        }
    }
    
    static {
        // decodes the key table
        final String[] decoded = new String[16];
        // count is the next free slot in decoded, and offset starts at -1 because each substring
        // call pre-increments it past a one-character length prefix.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 12;
        int offset = -1;
        outer:
        while (true) {
            int key = 5;
            String chunk = packed.substring(++offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final char[] chars = chunk.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                        case 0: {
                            mask = 124;
                            break;
                        }
                        case 1: {
                            mask = 24;
                            break;
                        }
                        case 2: {
                            mask = 3;
                            break;
                        }
                        case 3: {
                            mask = 6;
                            break;
                        }
                        case 4: {
                            mask = 61;
                            break;
                        }
                        case 5: {
                            mask = 26;
                            break;
                        }
                        default: {
                            mask = 36;
                            break;
                        }
                    }
                    // Each character is XORed with key ^ mask, with mask picked by index mod 7, so
                    // running the same step twice restores the input.
                    chars[index] = (char)(chars[index] ^ (key ^ mask));
                }
                // Interning makes equal keys share one String instance.
                final String value = new String(chars).intern();
                if (stage == 0) {
                    // Stage 0 chunks use key 11 and stay in the inner loop, each reading its
                    // length from the character just after the previous chunk.
                    decoded[count++] = value;
                    if ((offset += chunkLength) >= packedLength) {
                        // The table is published only after the last chunk is stored, so save and
                        // load never see a partly filled array.
                        strings = decoded;
                        break outer;
                    }
                    chunkLength = packed.charAt(offset);
                }
                else {
                    decoded[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }
                    // After the first packed string runs out, decoding switches to a second one
                    // that starts with a 6-character chunk and key 11.
                    packed = "";
                    packedLength = "".length();
                    chunkLength = 6;
                    offset = -1;
                }
                key = 11;
                chunk = packed.substring(++offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    public float getRateUp() {
        return this.rateUp;
    }
    
    /**
     * No range check is made, so any float, including a negative one, is stored and later written
     * by save.
     */
    public void setRateUp(final float rateUp) {
        this.rateUp = rateUp;
    }
    
    public float getRateDown() {
        return this.rateDown;
    }
    
    public void setRateDown(final float rateDown) {
        this.rateDown = rateDown;
    }
}
