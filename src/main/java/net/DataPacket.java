/*
 * Carries an entity id with item details taken from a stack, written to and read from a packet
 * buffer, and handed to an EntityVisitor by process. The constructor, isUnlimited and isEnabled
 * all branch on whether ValuePacket.getData() returns null.
 */
package net;

import java.io.IOException;

public class DataPacket implements Codec<EntityVisitor> {
    private int entityId;
    private byte flags;
    private byte mode;
    private int count;
    private byte enabled;

    public DataPacket() {
    }

    public DataPacket(int entityId, ItemStack3 stack) {
        int[] data = ValuePacket.getData();

        this.entityId = entityId;
        this.flags = (byte) (stack.getItemId() & 0xFF);
        // Keeps the low eight bits as a signed byte, so a damage of 200 becomes -56.
        int damage = (byte) (stack.getDamage() & 255);

        // With data present the damage goes into count and mode stays 0; otherwise the stack count
        // is capped at 32767.
        if (data != null) {
            this.count = damage;
        } else {
            this.mode = (byte) damage;

            if (stack.getCount() > 32767) {
                this.count = 32767;
            } else {
                this.count = stack.getCount();
            }
        }

        this.enabled = (byte) (stack.isVisible() ? 1 : 0);
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // Fields are read in the same order and encodings that write uses, so changing one side
        // alone breaks decoding.
        this.entityId = buffer.readVarInt();
        this.flags = buffer.readByte();
        this.mode = buffer.readByte();
        this.count = buffer.readVarInt();
        this.enabled = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.flags);
        buffer.writeByte(this.mode);
        buffer.writeVarInt(this.count);
        buffer.writeByte(this.enabled);
    }

    public boolean isUnlimited() {
        int[] data = ValuePacket.getData();
        int value = this.count;

        // With no data, unlimited means count is exactly 32767, as for a stack of 40000 capped by
        // the constructor; otherwise the low bit of count decides.
        if (data == null) {
            value = value == 32767 ? 1 : 0;
        }

        return (value & 1) != 0;
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public byte getFlags() {
        return this.flags;
    }

    public byte getMode() {
        return this.mode;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        int[] data = ValuePacket.getData();
        byte value = this.enabled;

        if (data == null) {
            value = value != 0 ? (byte) 1 : (byte) 0;
        }

        return (value & 1) != 0;
    }
}
