/*
 * Codec for a packet carrying a string array, written as a varint count followed by each string.
 * Decoded packets are handed to an EntityVisitor through process.
 */
package net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StringArrayPacket implements Codec<EntityVisitor> {
    /**
     * Null until read or the array constructor sets it, and write dereferences it directly.
     */
    private String[] names;

    public StringArrayPacket() {
    }

    public StringArrayPacket(String[] names) {
        this.names = names;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        int count = buffer.readVarInt();
        // Rejects negative counts before looping, while a count of 0 yields an empty array.
        if (count < 0) {
            throw new IOException("Invalid array length: " + count);
        }

        List<String> values = new ArrayList<String>();
        int[] data = ValuePacket.getData();

        for(int index = 0; index < count; ++index) {
            // Each entry may be at most 32767 chars.
            values.add(buffer.readString(32767));
            if (data != null) {
                break;
            }
        }

        // Sized by the strings actually collected, not by the declared count.
        this.names = values.toArray(new String[values.size()]);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        // The count comes first so read knows how many strings follow.
        buffer.writeVarInt(this.names.length);
        String[] values = this.names;
        int[] data = ValuePacket.getData();
        int length = values.length;

        for(int index = 0; index < length; ++index) {
            String name = values[index];
            buffer.writeString(name);
            if (data != null) {
                break;
            }
        }

    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Returns the internal array itself, so changes by callers affect this packet.
     */
    public String[] getNames() {
        return this.names;
    }
}
