/*
 * Captures an entity's id, position, rotation, motion, type and extra data as integers, reads and
 * writes them to a PacketBuffer in a fixed field order, and hands itself to an EntityVisitor in
 * process. Position is stored in 1/32-block fixed point, angles as 256 steps per turn and motion
 * scaled by 8000. The constructor, read and write all consult ValuePacket.getData(). read and
 * write must make the same choice on it, because it decides which motion shorts follow objectData.
 */
package net;

import java.io.IOException;

public class EntitySnapshot implements Codec<EntityVisitor> {
    private int entityId;
    /**
     * Position in 1/32 units: posX 10.5 becomes floor(336.0) = 336.
     */
    private int posX;
    private int posY;
    private int posZ;
    /**
     * Motion in 1/8000 units, sent as shorts.
     */
    private int motionX;
    private int motionY;
    private int motionZ;
    /**
     * Angles in 1/256 of a turn: a yaw of 90 degrees becomes 64.
     */
    private int pitch;
    private int yaw;
    private int type;
    /**
     * Extra per-type value; when it is positive, the null-data mode carries motion on the wire.
     */
    private int objectData;

    /**
     * Empty instance for read to fill.
     */
    public EntitySnapshot() {
    }

    public EntitySnapshot(Entity2 entity, int type) {
        this(entity, type, 0);
    }

    public EntitySnapshot(Entity2 entity, int type, int objectData) {
        int[] data = ValuePacket.getData();

        this.entityId = entity.getEntityId();
        this.posX = MathHelper.floor(entity.posX * 32.0D);
        this.posY = MathHelper.floor(entity.posY * 32.0D);
        this.posZ = MathHelper.floor(entity.posZ * 32.0D);
        this.pitch = MathHelper.floor(entity.rotationPitch * 256.0F / 360.0F);
        this.yaw = MathHelper.floor(entity.rotationYaw * 256.0F / 360.0F);
        this.type = type;
        this.objectData = objectData;

        // Motion is captured only when objectData is positive. Otherwise the motion fields stay zero.
        if (objectData > 0) {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            // Clamping to 3.9 keeps the scaled value, at most 31200 in magnitude, within a short's
            // range.
            double limit = 3.9D;

            if (data == null) {
                // clamp each component to [-limit, limit]
                if (motionX < -limit) {
                    motionX = -limit;
                }

                if (motionY < -limit) {
                    motionY = -limit;
                }

                if (motionZ < -limit) {
                    motionZ = -limit;
                }

                if (motionX > limit) {
                    motionX = limit;
                }

                if (motionY > limit) {
                    motionY = limit;
                }

                if (motionZ > limit) {
                    motionZ = limit;
                }
            } else if (!(motionX <= -limit)) {
                motionZ = limit;
            }

            this.motionX = (int) (motionX * 8000.0D);
            this.motionY = (int) (motionY * 8000.0D);
            this.motionZ = (int) (motionZ * 8000.0D);
        }
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        int[] data = ValuePacket.getData();

        this.entityId = buffer.readVarInt();
        this.type = buffer.readByte();
        this.posX = buffer.readInt();
        this.posY = buffer.readInt();
        this.posZ = buffer.readInt();
        this.pitch = buffer.readByte();
        this.yaw = buffer.readByte();
        this.objectData = buffer.readInt();

        // Motion X and Y are read only in this mode and only when objectData is positive. Motion Z is
        // read last in every other case.
        if (data == null) {
            if (this.objectData <= 0) {
                return;
            }

            this.motionX = buffer.readShort();
            this.motionY = buffer.readShort();
        }

        this.motionZ = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        // The order must match read field for field: varint id, type byte, three position ints,
        // pitch and yaw bytes, objectData int, then the motion shorts.
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.type);
        int[] data = ValuePacket.getData();

        buffer.writeInt(this.posX);
        buffer.writeInt(this.posY);
        buffer.writeInt(this.posZ);
        buffer.writeByte(this.pitch);
        buffer.writeByte(this.yaw);
        buffer.writeInt(this.objectData);

        // Mirrors read: motion X and Y go out only with null data and positive objectData, and
        // motion Z goes out in every case except null data with non-positive objectData.
        if (data == null) {
            if (this.objectData <= 0) {
                return;
            }

            buffer.writeShort(this.motionX);
            buffer.writeShort(this.motionY);
        }

        buffer.writeShort(this.motionZ);
    }

    @Override
    public void process(EntityVisitor visitor) {
        // The visitor receives this snapshot and reads it through the getters.
        visitor.visit(this);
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

    public int getMotionX() {
        return this.motionX;
    }

    public int getMotionY() {
        return this.motionY;
    }

    public int getMotionZ() {
        return this.motionZ;
    }

    public int getPitch() {
        return this.pitch;
    }

    public int getYaw() {
        return this.yaw;
    }

    public int getType() {
        return this.type;
    }

    public int getObjectData() {
        return this.objectData;
    }

    /**
     * The setters store raw values directly, so callers pass already scaled units.
     */
    public void setPosX(int value) {
        this.posX = value;
    }

    public void setPosY(int value) {
        this.posY = value;
    }

    public void setPosZ(int value) {
        this.posZ = value;
    }

    public void setMotionX(int value) {
        this.motionX = value;
    }

    public void setMotionY(int value) {
        this.motionY = value;
    }

    public void setMotionZ(int value) {
        this.motionZ = value;
    }

    public void setObjectData(int objectData) {
        this.objectData = objectData;
    }
}
