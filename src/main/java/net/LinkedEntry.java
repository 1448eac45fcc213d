/*
 * Singly linked node for a map keyed by a long hash, carrying a value, a next link and an index.
 * Equality takes the hash and the value into account and ignores next and index. hashCode goes
 * through LongHashMap.hash, so entries that are equal also share a hash code.
 */
package net;

class LinkedEntry {
    final long hash;
    Object value;
    LinkedEntry next;
    final int index;

    LinkedEntry(int index, long hash, Object value, LinkedEntry next) {
        this.value = value;
        this.next = next;
        this.hash = hash;
        this.index = index;
    }

    public final long getHash() {
        return this.hash;
    }

    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LinkedEntry)) {
            return false;
        } else {
            LinkedEntry entry = (LinkedEntry) other;
            // Both hashes are boxed here, so == only matches identical Long objects. The equals
            // fallback compares their numeric values, and the null check never fails because the
            // hashes are boxed from primitives.
            Long ownHash = this.getHash();
            Long otherHash = entry.getHash();

            if (ownHash == otherHash || ownHash != null && ownHash.equals(otherHash)) {
                Object ownValue = this.getValue();
                Object otherValue = entry.getValue();

                // Values match when they are the same reference, or when a non-null value equals
                // the other one.
                if (ownValue == otherValue || ownValue != null && ownValue.equals(otherValue)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return LongHashMap.hash(this.hash);
    }

    @Override
    public final String toString() {
        // No separator is used, so hash 5 with value "a" prints as "5a".
        return this.getHash() + "" + this.getValue();
    }

    private static final String name;

    static {
        // Decodes the XOR-masked literal.
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 92;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 117;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 88;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (26 ^ mask));
        }
        name = new String(chars).intern();
    }
}
