/*
 * A packet that carries one ChatComponent, read and written through the buffer's identifier
 * methods and passed to a PacketVisitor. The no-argument constructor leaves the handle null until
 * read fills it.
 */
package net;

import java.io.IOException;

public class HandlePacket implements Codec<PacketVisitor> {

    private ChatComponent handle;

    public HandlePacket() {}

    public HandlePacket(ChatComponent handle) {
        this.handle = handle;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        this.handle = buffer.readIdentifier();
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        buffer.writeIdentifier(this.handle);
    }

    @Override
    public void process(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public ChatComponent getHandle() {
        return this.handle;
    }
}
