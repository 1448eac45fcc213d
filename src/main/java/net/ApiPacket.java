/*
 * Packet carrying one PacketAction enum value; read and write handle that single field, and
 * process hands the packet to a visitor.
 */
package net;

import java.io.IOException;

public class ApiPacket implements Codec<Visitor> {

    private PacketAction api;

    /**
     * Leaves api null until read fills it.
     */
    public ApiPacket() {
    }

    public ApiPacket(PacketAction api) {
        this.api = api;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.api = buf.readEnum(PacketAction.class);
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeEnum(this.api);
    }

    @Override
    public void process(Visitor visitor) {
        visitor.visit(this);
    }

    public PacketAction getApi() {
        return api;
    }
}
