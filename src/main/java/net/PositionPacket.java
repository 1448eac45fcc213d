/*
 * Carries an entity id and three components quantised to fixed-point ints and sent as shorts. The
 * Entity2 constructor feeds in the entity's motion values rather than its position.
 */
package net;

import java.io.IOException;

public class PositionPacket implements Codec<EntityVisitor> {

    private int entityId;
    private int x;
    private int y;
    private int z;

    public PositionPacket()
    {
    }

    public PositionPacket(Entity2 entity) {
        this(entity.getEntityId(),
                entity.motionX,
                entity.motionY,
                entity.motionZ);
    }

    public PositionPacket(int entityId, double x, double y, double z) {
        this.entityId = entityId;

        // Clamping to ±3.9 keeps the scaled value within ±31200, inside the short range that write
        // sends. For example, 5.0 becomes 3.9, which scales to 31200.
        if (x < -3.9) x = -3.9;
        if (y < -3.9) y = -3.9;
        if (z < -3.9) z = -3.9;
        if (x > 3.9) x = 3.9;
        if (y > 3.9) y = 3.9;
        if (z > 3.9) z = 3.9;

        // The int cast truncates toward zero, so 0.5 becomes 4000 and -0.00001 becomes 0.
        this.x = (int) (x * 8000);
        this.y = (int) (y * 8000);
        this.z = (int) (z * 8000);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        entityId = buf.readVarInt();
        // Fields must be read in the same order that write emits them: a varint id followed by
        // three shorts.
        x = buf.readShort();
        y = buf.readShort();
        z = buf.readShort();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(entityId);
        buf.writeShort(x);
        buf.writeShort(y);
        buf.writeShort(z);
    }

    @Override
    public void process(EntityVisitor handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return entityId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
