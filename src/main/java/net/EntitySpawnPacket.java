/*
 * Packet describing a player spawn: entity id, UUID, fixed-point position, packed angles, held
 * item id and entity metadata. The Player constructor captures these for sending, read fills them
 * from a buffer, and process hands the packet to an EntityVisitor. A packet built for sending
 * keeps the live metadata for write to serialise, while one built by read holds a decoded list
 * instead; getDataList serves both.
 */
package net;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public class EntitySpawnPacket implements Codec<EntityVisitor>
{
    private int entityId;
    private UUID uuid;
    private int x;
    private int y;
    private int z;
    private byte yaw;
    private byte pitch;
    private int dataValue;
    private TypedDataMap metadata;
    private List<FlaggedValue> dataList;

    public EntitySpawnPacket() {}

    public EntitySpawnPacket(Player player)
    {
        this.entityId = player.getEntityId();
        this.uuid = player.getGameProfile().getId();
        // Position is fixed point with 5 fractional bits: posX 10.5 becomes floor(336.0) = 336.
        this.x = MathHelper.floor(player.posX * 32.0D);
        this.y = MathHelper.floor(player.posY * 32.0D);
        this.z = MathHelper.floor(player.posZ * 32.0D);
        // 360 degrees map onto 256 steps: 90 degrees gives 64, and 180 gives 128, which the byte
        // cast wraps to -128.
        this.yaw = (byte)((int)(player.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte)((int)(player.rotationPitch * 256.0F / 360.0F));
        ItemStack stack = player.inventory.getCurrentItem();
        // An empty hand is sent as item id 0.
        this.dataValue = stack == null ? 0 : Item.getId(stack.getItem());
        this.metadata = player.getDataWatcher();
    }

    @Override
    public void read(PacketBuffer buf) throws IOException
    {
        this.entityId = buf.readVarInt();
        this.uuid = buf.readUuid();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.dataValue = buf.readShort();
        this.dataList = TypedDataMap.readList(buf);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException
    {
        buffer.writeVarInt(this.entityId);
        buffer.writeUuid(this.uuid);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        // writeShort keeps only the low 16 bits of the item id.
        buffer.writeShort(this.dataValue);
        // Requires metadata, which only the Player constructor sets; a packet filled by read holds
        // its entries in dataList instead.
        this.metadata.writeAll(buffer);
    }

    @Override
    public void process(EntityVisitor visitor)
    {
        visitor.visit(this);
    }

    public List<FlaggedValue> getDataList()
    {
        if (this.dataList == null)
        {
            // Built once from the live metadata on the sending side; on the receiving side read
            // has already set the list.
            this.dataList = this.metadata.copyEntries();
        }

        return this.dataList;
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public UUID getUuid()
    {
        return this.uuid;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getZ()
    {
        return this.z;
    }

    public byte getYaw()
    {
        return this.yaw;
    }

    public byte getPitch()
    {
        return this.pitch;
    }

    public int getDataValue()
    {
        return this.dataValue;
    }
}
