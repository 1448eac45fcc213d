/*
 * Pairs a ClickAction with a label. equals and hashCode both depend on these two fields. A static
 * last value links equals, hashCode and toString to Entity2's flow keys: hashCode sets the flow
 * keys when the last value is null, and toString resets the last value when flow keys exist. The
 * static initializer sets the last value before any instance exists and decodes the strings that
 * toString uses.
 */
package net;

public class TaggedHolder
{
    private final ClickAction holder;
    private final String label;
    private static String lastValue;
    private static final String[] strings;
    
    public TaggedHolder(final ClickAction holder, final String label) {
        this.holder = holder;
        this.label = label;
    }
    
    public ClickAction getHolder() {
        return this.holder;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    @Override
    public boolean equals(final Object other) {
        // Every step is gated on the last value; without one the class object itself is cast
        final String key = getLastValue();
        Object candidate = this;
        if (key != null) {
            if (this == other) {
                return true;
            }
            // With a key present, the other object is what is checked for null and class and then
            // compared.
            candidate = other;
        }
        if (candidate == null) {
            return false;
        }
        Object target = this.getClass();
        if (key != null) {
            if (target != other.getClass()) {
                return false;
            }
            target = other;
        }
        final TaggedHolder that = (TaggedHolder)target;
        // Holders are compared by reference, not with equals.
        if (key != null && this.holder != that.holder) {
            return false;
        }
        if (key != null && this.label != null) {
            return this.label.equals(that.label);
        }
        // A null label equals only another null label.
        return ((key != null) ? that.label : this.label) == null;
    }
    
    @Override
    public String toString() {
        // Wraps the holder and label between two decoded table entries and closes with a quote and
        // a brace.
        final String text = String.valueOf(new StringBuilder().append(TaggedHolder.strings[0]).append(this.holder).append(TaggedHolder.strings[1]).append(this.label).append('\'').append('}'));
        if (Entity2.getFlowKeys() != null) {
            setLastValue("");
        }
        return text;
    }
    
    @Override
    public int hashCode() {
        final String key = getLastValue();
        // Combines as 31 times the holder's hash plus the label's hash; for example, a holder hash
        // of 2 and the label "a" (hash 97) give 62 + 97 = 159.
        final int base = 31 * this.holder.hashCode();
        final int labelHash;
        // With a key present, a null label contributes 0.
        if (key != null && this.label == null) {
            labelHash = 0;
        }
        else {
            labelHash = this.label.hashCode();
        }
        final int result = base + labelHash;
        if (key == null) {
            Entity2.setFlowKeys(new String[1]);
        }
        return result;
    }
    
    public static void setLastValue(final String value) {
        TaggedHolder.lastValue = value;
    }
    
    public static String getLastValue() {
        return TaggedHolder.lastValue;
    }
    
    // Decodes the string table: length-prefixed chunks, each character XOR-ed with a key cycling every seven characters
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String packed = "";
        final int packedLength = "".length();
        char chunkLength = '\u0012';
        int offset = -1;
        // Sets a non-null last value before any instance exists, so equals and hashCode start on
        // their keyed path.
        setLastValue("");
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                final int key;
                switch (i % 7) {
                    case 0: {
                        key = 73;
                        break;
                    }
                    case 1: {
                        key = 39;
                        break;
                    }
                    case 2: {
                        key = 42;
                        break;
                    }
                    case 3: {
                        key = 48;
                        break;
                    }
                    case 4: {
                        key = 71;
                        break;
                    }
                    case 5: {
                        key = 39;
                        break;
                    }
                    default: {
                        key = 104;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (52 ^ key));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            // Each later chunk length is read from the character just before that chunk, which the
            // increment at the top of the loop then skips.
            chunkLength = packed.charAt(offset);
        }
        strings = decoded;
    }
}
