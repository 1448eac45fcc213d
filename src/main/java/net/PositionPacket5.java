package net;

import java.io.IOException;

public class PositionPacket5 implements Codec<EntityVisitor> {

    private int entityId;
    private int x, y, z;
    private int flags;

    private static final String[] messages;

    // Decodes the packed message texts
    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = 22;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 76;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 92;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 97;
                        break;
                    default:
                        mask = 62;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (4 ^ mask));
            }
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(offset);
        }
        messages = decoded;
    }

    public PositionPacket5() {
    }

    public PositionPacket5(Entity2 entity) {
        this.entityId = entity.getEntityId();
        this.x = MathHelper.floor(entity.posX * 32.0);
        String[] guard = FlagHolder.getFlags();
        this.y = MathHelper.floor(entity.posY * 32.0);
        this.z = MathHelper.floor(entity.posZ * 32.0);

        boolean featureEnabled = entity instanceof Bomb;

        if (guard == null) {
            if (!featureEnabled) {
                return;
            }

            ModClient client = ModClient.INSTANCE;

            featureEnabled = client.getModuleManager().getModule(messages[1]).isEnabled();
        }

        if (featureEnabled) {
            ChatUtil.sendMessage(messages[2] + entity.posX + " " + entity.posY + " " + entity.posZ);
            ModClient client = ModClient.INSTANCE;
            client.getNotificationManager().addEntry(messages[0] + entity.posX + " " + entity.posY + " " + entity.posZ, 3000L);
        }

        this.flags = 1;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.entityId = buf.readVarInt();
        this.flags = buf.readByte();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.entityId);
        buf.writeByte(this.flags);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
    }

    @Override
    public void process(EntityVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getY() {
        return this.x;
    }

    public int getZ() {
        return this.y;
    }

    public int getX() {
        return this.z;
    }

    public int getFlags() {
        return this.flags;
    }
}
