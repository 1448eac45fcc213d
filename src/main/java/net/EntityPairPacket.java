/*
 * Packet codec carrying a kind value and two entity ids. read and write handle the fields in the
 * same order (first id, second id, kind), and process passes the packet to an EntityVisitor, which
 * reads it back through the getters.
 */
package net;

import java.io.IOException;

public class EntityPairPacket implements Codec<EntityVisitor> {

    private int kind;

    private int firstId;

    private int secondId;

    public EntityPairPacket() {
    }

    public EntityPairPacket(int kind, Entity2 entity1, Entity2 entity2) {
        int[] data = ValuePacket.getData();
        this.kind = kind;
        this.firstId = entity1.getEntityId();
        // The second id becomes -1 only when both the static ValuePacket data and entity2 are
        // null; in every other case it is taken from entity2.
        int n = data == null && entity2 == null ? -1 : entity2.getEntityId();
        this.secondId = n;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.firstId = buf.readInt();
        this.secondId = buf.readInt();
        // kind travels as a single byte, so only its low 8 bits survive, and reading it back
        // unsigned gives a value from 0 to 255.
        this.kind = buf.readUnsignedByte();
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.firstId);
        buf.writeInt(this.secondId);
        buf.writeByte(this.kind);
    }

    @Override
    public void process(EntityVisitor handler) {
        handler.visit(this);
    }

    public int getKind() {
        return this.kind;
    }

    public int getFirstId() {
        return this.firstId;
    }

    public int getSecondId() {
        return this.secondId;
    }

}
