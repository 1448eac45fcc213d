/*
 * Carries an entity's id, position, rotation and ground flag as a network message, either captured
 * from a live entity or read from a buffer, and hands itself to a visitor for handling. read and
 * write use the same field order, so changing one means changing the other.
 */
package net;

import java.io.IOException;

public class EntityPositionPacket implements Codec<EntityVisitor> {
    private int entityId;
    private int posX;
    private int posY;
    private int posZ;
    private byte yaw;
    private byte pitch;
    private boolean onGround;

    public EntityPositionPacket() {
    }

    public EntityPositionPacket(Entity2 entityIn) {
        this.entityId = entityIn.getEntityId();
        // Positions are fixed point with 32 steps per block, floored, e.g. x 10.3 becomes 329.
        this.posX = MathHelper.floor(entityIn.posX * 32.0D);
        this.posY = MathHelper.floor(entityIn.posY * 32.0D);
        this.posZ = MathHelper.floor(entityIn.posZ * 32.0D);
        // Angles map 360 degrees onto 256 steps and the cast to byte wraps, e.g. yaw 90 gives 64,
        // while yaw 270 gives 192, which is stored as -64.
        this.yaw = (byte) ((int) (entityIn.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte) ((int) (entityIn.rotationPitch * 256.0F / 360.0F));
        this.onGround = entityIn.onGround;
    }

    public EntityPositionPacket(int entityId, int posX, int posY, int posZ, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        // Wire order is a varint id, three ints, two bytes and a boolean.
        this.entityId = buf.readVarInt();
        this.posX = buf.readInt();
        this.posY = buf.readInt();
        this.posZ = buf.readInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.entityId);
        buf.writeInt(this.posX);
        buf.writeInt(this.posY);
        buf.writeInt(this.posZ);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
        buf.writeBoolean(this.onGround);
    }

    @Override
    public void process(EntityVisitor handler) {
        handler.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getPosX() {
        return this.posX;
    }

    public int getPosY() {
        return this.posY;
    }

    public int getPosZ() {
        return this.posZ;
    }

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }

}
