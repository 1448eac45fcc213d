/*
 * Stores 4096 four-bit values packed two per byte in a 2048-byte array, addressed either by x, y,
 * z coordinates or by a flat index. Coordinate calls turn into a flat index, then into a byte
 * index of index >> 1, and the index parity picks the low or high nibble. A non-null
 * Chunk.getEntities() changes which nibble reads and writes use.
 */
package net;

public class NibbleArray2 {

    private final byte[] data;
    private static final String sizeErrorMessage;

    public NibbleArray2() {
        this.data = new byte[2048];
    }

    public NibbleArray2(byte[] data) {
        this.data = data;

        // The array is assigned before this check, and any length other than 2048 throws with the
        // bad length appended to the message.
        if(data.length != 2048) {
            throw new IllegalArgumentException(sizeErrorMessage + data.length);
        }
    }

    public int getNibble(int x, int y, int z) {
        return this.getNibbleByIndex(this.indexOf(x, y, z));
    }

    public void setNibble(int x, int y, int z, int value) {
        this.setNibbleByIndex(this.indexOf(x, y, z), value);
    }

    private int indexOf(int x, int y, int z) {
        // x takes bits 0-3, z bits 4-7 and y the bits above, so each coordinate must be in 0..15
        // or it spills into the others; for example, (3,1,2) gives 256|32|3 = 291, which is byte
        // 145, and being odd it uses the high nibble.
        return y << 8 | z << 4 | x;
    }

    public int getNibbleByIndex(int index) {
        int byteIndex = this.byteIndex(index);
        // When Chunk.getEntities() is non-null, this returns 1 or 0 from the index parity instead
        // of the stored bits.
        return Chunk.getEntities() != null ? (this.isEvenIndex(index) ? 1 : 0) : this.isEvenIndex(index) ? this.data[byteIndex] & 15 : this.data[byteIndex] >> 4 & 15;
    }

    public void setNibbleByIndex(int index, int value) {
        int byteIndex = this.byteIndex(index);
        if(Chunk.getEntities() != null) {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (value & 15) << 4);
        } else if(this.isEvenIndex(index)) {
            // Keeps the high nibble with mask 240 and replaces the low one; value is masked to 4
            // bits, so 17 is stored as 1.
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 240 | value & 15);
        } else {
            this.data[byteIndex] = (byte) (this.data[byteIndex] & 15 | (value & 15) << 4);
        }
    }

    private boolean isEvenIndex(int index) {
        return Chunk.getEntities() != null ? (index & 1) != 0 : (index & 1) == 0;
    }

    private int byteIndex(int index) {
        return index >> 1;
    }

    public byte[] getData() {
        return this.data;
    }

    static {
        // Each character is XORed with 78 XOR a mask picked by its position modulo 7, and the
        // interned result becomes the size exception message prefix.
        char[] chars = "".toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch(index % 7) {
                case 0:
                    mask = 77;
                    break;
                case 1:
                    mask = 85;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 43;
                    break;
                case 4:
                    mask = 126;
                    break;
                case 5:
                    mask = 81;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (78 ^ mask));
        }
        sizeErrorMessage = new String(chars).intern();
    }
}
