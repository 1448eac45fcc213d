package net;

public class UvRotation
{
    public float[] uvs;
    public final int rotation;
    private static final String[] strings;
    
    // decodes the string table
    static {
        final String[] decoded = new String[2];
        int count = 0;
        final String data = "";
        final int dataLength = "".length();
        char segmentLength = '\u0003';
        int i = -1;
        while (true) {
            ++i;
            final char[] charArray = data.substring(i, i + segmentLength).toCharArray();
            for (int j = 0; j < charArray.length; ++j) {
                int mask;
                switch (j % 7) {
                    case 0: {
                        mask = 119;
                        break;
                    }
                    case 1: {
                        mask = 10;
                        break;
                    }
                    case 2: {
                        mask = 6;
                        break;
                    }
                    case 3: {
                        mask = 113;
                        break;
                    }
                    case 4: {
                        mask = 61;
                        break;
                    }
                    case 5: {
                        mask = 41;
                        break;
                    }
                    default: {
                        mask = 109;
                        break;
                    }
                }
                charArray[j] = (char)(charArray[j] ^ (77 ^ mask));
            }
            decoded[count++] = new String(charArray).intern();
            if ((i += segmentLength) < dataLength) {
                segmentLength = data.charAt(i);
                continue;
            }
            break;
        }
        strings = decoded;
    }
    
    public UvRotation(final float[] uvs, final int rotation) {
        this.uvs = uvs;
        this.rotation = rotation;
    }
    
    public float getU(int rotatedIndex) {
        if (this.uvs == null) {
            throw new NullPointerException(UvRotation.strings[0]);
        }
        rotatedIndex = this.rotatedIndex(rotatedIndex);
        if (rotatedIndex == 0 || rotatedIndex == 1) {
            return this.uvs[0];
        }
        return this.uvs[2];
    }
    
    public float getV(int rotatedIndex) {
        if (this.uvs == null) {
            throw new NullPointerException(UvRotation.strings[1]);
        }
        rotatedIndex = this.rotatedIndex(rotatedIndex);
        if (rotatedIndex == 0 || rotatedIndex == 3) {
            return this.uvs[1];
        }
        return this.uvs[3];
    }
    
    private int rotatedIndex(final int n) {
        return (n + this.rotation / 90) % 4;
    }
    
    public int inverseRotatedIndex(final int n) {
        return (n + (4 - this.rotation / 90)) % 4;
    }
    
    public void setUvs(final float[] array) {
        if (this.uvs != null) {
            return;
        }
        this.uvs = array;
    }
}
