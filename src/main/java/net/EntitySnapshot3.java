package net;

import java.io.IOException;
import java.util.List;

/**
 * Snapshot of an entity's spawn data that is written to or read from a packet buffer in a fixed
 * field order. One constructor captures the id, registry type, fixed-point position, byte angles,
 * clamped and scaled motion, and the data watcher from a live entity. The no-arg constructor
 * followed by read fills the same fields from a buffer, storing effects instead of metadata.
 * process hands the snapshot to a visitor.
 */
public class EntitySnapshot3 implements Codec<EntityVisitor> {

    private int entityId;
    private int type;
    private int posX;
    private int posY;
    private int posZ;
    private int motionX;
    private int motionY;
    private int motionZ;
    private byte yaw;
    private byte pitch;
    private byte headYaw;

    private TypedDataMap metadata;
    private List<FlaggedValue> effects;

    public EntitySnapshot3() {

    }

    public EntitySnapshot3(Entity3 entity) {
        int[] data = Util.getData();
        entityId = entity.getEntityId();
        type = (byte) EntityRegistry.getEntityId(entity);
        // Positions are stored as fixed-point values at 1/32-block precision and floored, so x =
        // 10.5 becomes 336 and x = -0.01 becomes -1.
        posX = MathHelper.floor(entity.posX * 32.0D);
        posY = MathHelper.floor(entity.posY * 32.0D);
        posZ = MathHelper.floor(entity.posZ * 32.0D);
        // Angles map 360 degrees onto 256 steps and wrap when cast to byte: 90 becomes 64, and 270
        // becomes 192, which is stored as -64.
        yaw = (byte) (entity.rotationYaw * 256.0F / 360.0F);
        pitch = (byte) (entity.rotationPitch * 256.0F / 360.0F);
        headYaw = (byte) (entity.rotationYawHead * 256.0F / 360.0F);
        double limit = 3.9D;
        double mx = entity.motionX;
        double my = entity.motionY;
        double mz = entity.motionZ;

        // clamp each motion component to [-limit, limit]
        int cmp = mx < -limit ? -1 : mx == -limit ? 0 : 1;
        // When Util returns no data, each component is first raised to -limit if below it, then
        // lowered to limit if above it, one comparison per step.
        if (data == null) {
            if (cmp < 0) {
                mx = -limit;
            }
            cmp = my < -limit ? -1 : my == -limit ? 0 : 1;
        }

        if (data == null) {
            if (cmp < 0) {
                my = -limit;
            }
            cmp = mz < -limit ? -1 : mz == -limit ? 0 : 1;
        }

        if (data == null) {
            if (cmp < 0) {
                mz = -limit;
            }
            cmp = mx > limit ? 1 : mx == limit ? 0 : -1;
        }

        if (data == null) {
            if (cmp > 0) {
                mx = limit;
            }
            cmp = my > limit ? 1 : my == limit ? 0 : -1;
        }

        if (data == null) {
            if (cmp > 0) {
                my = limit;
            }
            cmp = mz > limit ? 1 : mz == limit ? 0 : -1;
        }

        if (cmp > 0) {
            mz = limit;
        }

        // Scaling by 8000 keeps the clamped range within a short: 3.9 gives 31200, which is under
        // 32767, and 0.5 gives 4000.
        motionX = (int) (mx * 8000.0D);
        motionY = (int) (my * 8000.0D);
        motionZ = (int) (mz * 8000.0D);
        metadata = entity.getDataWatcher();
        if (data != null) Entity2.validate(new String[3]);
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        entityId = buf.readVarInt();
        // Masking with 0xFF reads the type byte as unsigned, in the range 0 to 255, matching the
        // mask applied when writing.
        type = buf.readByte() & 0xFF;
        posX = buf.readInt();
        posY = buf.readInt();
        posZ = buf.readInt();
        yaw = buf.readByte();
        pitch = buf.readByte();
        headYaw = buf.readByte();
        // The field order here must match write exactly; the three motion values travel as 16-bit
        // shorts.
        motionX = buf.readShort();
        motionY = buf.readShort();
        motionZ = buf.readShort();
        effects = TypedDataMap.readList(buf);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(entityId);
        buf.writeByte(type & 0xFF);
        buf.writeInt(posX);
        buf.writeInt(posY);
        buf.writeInt(posZ);
        buf.writeByte(yaw);
        buf.writeByte(pitch);
        buf.writeByte(headYaw);
        buf.writeShort(motionX);
        buf.writeShort(motionY);
        buf.writeShort(motionZ);
        // write relies on metadata, which only the entity constructor sets.
        metadata.writeAll(buf);
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    public List<FlaggedValue> getEffects() {
        int[] data = Util.getData();
        if (data == null) {
            if (effects == null) {
                // Effects are copied from the data watcher on the first request and cached, so
                // later calls return the same list.
                effects = metadata.copyEntries();
            }
        }

        return effects;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getType() {
        return type;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }

    public int getPosZ() {
        return posZ;
    }

    public int getMotionX() {
        return motionX;
    }

    public int getMotionY() {
        return motionY;
    }

    public int getMotionZ() {
        return motionZ;
    }

    public byte getYaw() {
        return yaw;
    }

    public byte getPitch() {
        return pitch;
    }

    public byte getHeadYaw() {
        return headYaw;
    }
}
