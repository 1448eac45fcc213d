/*
 * Base for named, typed value descriptors whose subclasses supply getValues. Name and type are
 * fixed at construction, and equals and hashCode depend on just those two fields. toString also
 * lists the values, under labels from a decoded table. A static index table is shared by every
 * instance: it is set to a two-slot array at class load, can be replaced through setIndexes, and
 * changes how equals and toString behave when it is null.
 */
package net;

import com.google.common.base.Objects;

public abstract class TypedNamedValue<T extends Comparable<T>> implements Registry<T>
{
    private final Class<T> type;
    private final String name;
    /**
     * Static and mutable: setting it to null through setIndexes affects every instance at once.
     */
    private static int[] indexes;
    private static final String[] labels;
    
    protected TypedNamedValue(final String name, final Class<T> type) {
        this.type = type;
        this.name = name;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    @Override
    public Class<T> getType() {
        return this.type;
    }
    
    @Override
    public String toString() {
        final int[] indexes = getIndexes();
        // Labels 0, 1 and 2 name the name, type and values entries in that order.
        final String s = Objects.toStringHelper(this).add(TypedNamedValue.labels[0], this.name).add(TypedNamedValue.labels[1], this.type).add(TypedNamedValue.labels[2], this.getValues()).toString();
        // With no index table, building the string also installs a two-slot guard array in
        // GuardState as a side effect.
        if (indexes == null) {
            GuardState.setGuard(new String[2]);
        }
        return s;
    }
    
    @Override
    public boolean equals(final Object o) {
        final int[] indexes = getIndexes();
        final Object other;
        if (indexes == null) {
            // Without the index table the own class object is taken, which fails the cast below.
            other = this.getClass();
        }
        else {
            // The same reference is equal without comparing any fields.
            if (this == o) {
                return true;
            }
            // An exact class match is required, so two different subclasses with the same name and
            // type are not equal.
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            other = o;
        }
        final TypedNamedValue<T> typedNamedValue = (TypedNamedValue<T>)other;
        // The type is compared first; this object's type and name must both be non-null for these
        // calls.
        return this.type.equals(typedNamedValue.type) && this.name.equals(typedNamedValue.name);
    }
    
    @Override
    public int hashCode() {
        // Combines the same two fields as equals, so equal objects get equal hashes; for example,
        // a type hash of 2 and a name hash of 5 give 31 * 2 + 5 = 67.
        return 31 * this.type.hashCode() + this.name.hashCode();
    }
    
    /**
     * Replaces the shared table for all instances; passing null changes equals and toString as
     * described there.
     */
    public static void setIndexes(final int[] indexes) {
        TypedNamedValue.indexes = indexes;
    }
    
    public static int[] getIndexes() {
        return TypedNamedValue.indexes;
    }
    
    static {
        // Installed before the label table is decoded, so the table is non-null unless setIndexes
        // later clears it.
        setIndexes(new int[2]);
        // Decodes the packed label table.
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int packedLength = packed.length();
        int chunkLength = 4;
        int offset = -1;
        while (true) {
            ++offset;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; ++k) {
                final int mask;
                switch (k % 7) {
                    case 0: {
                        mask = 51;
                        break;
                    }
                    case 1: {
                        mask = 53;
                        break;
                    }
                    case 2: {
                        mask = 123;
                        break;
                    }
                    case 3: {
                        mask = 19;
                        break;
                    }
                    case 4: {
                        mask = 14;
                        break;
                    }
                    case 5: {
                        mask = 33;
                        break;
                    }
                    default: {
                        mask = 10;
                        break;
                    }
                }
                // The key here is 29 combined with the position's mask.
                chars[k] = (char)(chars[k] ^ (29 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        labels = decoded;
    }
}
