/*
 * Builds a status string from a few checks. It reads a global flag and a stored value, and
 * compares the value, and unless the flag is set also the server brand, against entries of its
 * string table. When they match, it reports whether the game class carries signers, picking the
 * returned text from that table.
 */
package net;

import java.util.concurrent.Callable;

class SignatureCheckTask implements Callable {
    private static final String signatureTag;
    final IntegratedServer client;
    private static final String[] strings;

    static {
        // the string table is stored as length-prefixed segments in two blocks, each with its own key
        String[] decoded = new String[7];
        int count = 0;
        String packed = "";
        int length = packed.length();
        int segmentLength = 38;
        int key = 100;
        int index = -1;

        while (true) {
            ++index;
            decoded[count++] = decrypt(packed.substring(index, index + segmentLength), key);
            index += segmentLength;
            if (index < length) {
                segmentLength = packed.charAt(index);
                continue;
            }

            // Key 17 marks the second and last block, so the loop stops after it.
            if (key == 17) {
                break;
            }

            packed = "";
            length = packed.length();
            segmentLength = 7;
            key = 17;
            index = -1;
        }

        strings = decoded;
        // Must come after strings is assigned, because it reads from the decoded table.
        signatureTag = strings[4];
    }

    SignatureCheckTask(IntegratedServer client) {
        this.client = client;
    }

    @Override
    public String call() throws Exception {
        // With the flag set, only the stored value is checked. Without it, a mismatching value
        // returns at once with that value appended, and otherwise the server brand is compared
        // next.
        boolean flag = IntegratedServer.isFlagSet();
        String value = StringHolder.getValue();
        boolean matches = value.equals(strings[1]);
        if (!flag) {
            if (!matches) {
                return strings[3] + value + "";
            }

            value = this.client.getServerBrand();
            matches = value.equals(strings[5]);
        }

        if (!matches) {
            // Appends whichever value failed: the stored value when the flag is set, or the brand
            // otherwise.
            return strings[6] + value + "";
        }

        // an unsigned game class is reported separately
        if (Minecraft.class.getSigners() == null) {
            return strings[0];
        }

        // Reached only when the compared value matched and the class has signers.
        return strings[2];
    }

    /**
     * Same scheme as elsewhere, with different position constants. For example, index 3 is XORed
     * with key ^ 81.
     */
    private static String decrypt(String value, int key) {
        StringBuilder result = new StringBuilder();
        char[] chars = value.toCharArray();
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char c = chars[index];
            switch(index % 7) {
            case 0:
                c = (char)(c ^ key ^ 86);
                break;
            case 1:
                c = (char)(c ^ key ^ 73);
                break;
            case 2:
                c = (char)(c ^ key ^ 14);
                break;
            case 3:
                c = (char)(c ^ key ^ 81);
                break;
            case 4:
                c = (char)(c ^ key ^ 54);
                break;
            case 5:
                c = (char)(c ^ key ^ 100);
                break;
            default:
                c = (char)(c ^ key ^ 126);
            }

            result.append(c);
        }

        return result.toString().intern();
    }
}
