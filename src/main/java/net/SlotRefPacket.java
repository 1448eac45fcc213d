/*
 * Carries an entity id and a status byte, written and read in the same order as a four-byte int
 * then one byte; process hands the packet to the visitor.
 */
package net;

import java.io.IOException;

public class SlotRefPacket implements Codec<EntityVisitor> {
    private int slotIndex;
    private byte status;

    public SlotRefPacket() {
    }

    public SlotRefPacket(Entity2 entity, byte status) {
        this.slotIndex = entity.getEntityId();
        this.status = status;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.slotIndex = buffer.readInt();
        this.status = buffer.readByte();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeInt(this.slotIndex);
        buffer.writeByte(this.status);
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Resolves the stored id against the given world at call time, so the result depends on that
     * world's current entities.
     */
    public Entity2 getEntity(World world) {
        return world.getEntityById(this.slotIndex);
    }

    public byte getStatus() {
        return this.status;
    }
}
