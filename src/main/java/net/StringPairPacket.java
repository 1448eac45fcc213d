/*
 * Codec for a packet with a title of up to 32767 chars and a summary of up to 40 chars. The
 * constructor applies the same 40-char limit, so a built packet can be read back under the limit
 * that read uses. process dispatches the packet to an EntityVisitor.
 */
package net;

import java.io.IOException;

public class StringPairPacket implements Codec<EntityVisitor> {
    private String title;
    private String summary;
    private static final String lengthErrorPrefix;

    static {
        lengthErrorPrefix = decrypt("");
    }

    public StringPairPacket() {
    }

    public StringPairPacket(String title, String summary) {
        this.title = title;
        this.summary = summary;
        // A 41-char summary throws, with the actual length appended to the message. A null summary
        // fails here with NullPointerException from length().
        if (summary.length() > 40) {
            throw new IllegalArgumentException(lengthErrorPrefix + summary.length() + "");
        }
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.title = buffer.readString(32767);
        // This limit matches the constructor check, so anything constructed here passes this read.
        this.summary = buffer.readString(40);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.title);
        buffer.writeString(this.summary);
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * Uses a fixed key of 4 with seven position constants that repeat. For example, index 2 is
     * XORed with 4 ^ 71.
     */
    private static String decrypt(String value) {
        StringBuilder result = new StringBuilder();
        char[] chars = value.toCharArray();
        int key = 4;
        int length = chars.length;

        for(int index = 0; length > index; ++index) {
            char c = chars[index];
            switch(index % 7) {
            case 0:
                c = (char)(c ^ key ^ 62);
                break;
            case 1:
                c = (char)(c ^ key ^ 64);
                break;
            case 2:
                c = (char)(c ^ key ^ 71);
                break;
            case 3:
                c = (char)(c ^ key ^ 91);
                break;
            case 4:
                c = (char)(c ^ key ^ 59);
                break;
            case 5:
                c = (char)(c ^ key ^ 85);
                break;
            default:
                c = (char)(c ^ key ^ 25);
            }

            result.append(c);
        }

        return result.toString().intern();
    }
}
