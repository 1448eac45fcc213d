/*
 * Packet built from an EntityPainting's id, position, facing and motive title. It serializes them
 * in one fixed order that read and write must share: varint id, string, wrapped long, then one
 * byte.
 */
package net;

import java.io.IOException;

public class PacketOpenWindow
        implements Codec<EntityVisitor> {
    private int windowId;

    /**
     * Position of the block
     */
    private BlockPos pos;

    private String title;

    private Direction windowType;


    public PacketOpenWindow() {
    }

    /**
     * Copies the entity id, position, facing and motive title. The field named windowType holds
     * the entity's facing direction.
     */
    public PacketOpenWindow(EntityPainting BiomeAmbience) {
        this.windowId = BiomeAmbience.getEntityId();
        this.pos = BiomeAmbience.position;
        this.windowType = BiomeAmbience.facing;
        this.title = BiomeAmbience.motive.title;
    }

    @Override
    public void read(PacketBuffer packetByteBuf) throws IOException {
        this.windowId = packetByteBuf.readVarInt();
        // The title length is capped by BoxTexture.field_180001_A when it is read.
        this.title = packetByteBuf.readString(BoxTexture.field_180001_A);
        this.pos = packetByteBuf.readWrappedLong();
        // The direction travels as one unsigned byte holding its index, which matches the getIndex
        // value written by write.
        this.windowType = Direction.byIndex(packetByteBuf.readUnsignedByte());
    }

    @Override
    public void write(PacketBuffer packetByteBuf) throws IOException {
        packetByteBuf.writeVarInt(this.windowId);
        packetByteBuf.writeString(this.title);
        packetByteBuf.writeWrappedLong(this.pos);
        packetByteBuf.writeByte(this.windowType.getIndex());
    }

    @Override
    public void process(EntityVisitor serverPlayPacketListener) {
        serverPlayPacketListener.visit(this);
    }

    public int getWindowId() {
        return windowId;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Direction getWindowType() {
        return windowType;
    }

    public String getTitle() {
        return title;
    }
}
