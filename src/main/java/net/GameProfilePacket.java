/*
 * Carries one GameProfile as a UUID string followed by a name, and hands itself to a PacketVisitor
 * when processed.
 */
package net;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.UUID;

public class GameProfilePacket implements Codec<PacketVisitor> {
    private GameProfile profile;

    /**
     * Leaves profile null until read fills it in.
     */
    public GameProfilePacket() {
    }

    public GameProfilePacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer buffer) throws IOException {
        // Reads at most 36 characters for the UUID, which is its canonical text length, and 16 for
        // the name; UUID.fromString throws IllegalArgumentException on malformed text.
        String string = buffer.readString(36);
        String string2 = buffer.readString(16);
        UUID uuid = UUID.fromString(string);
        this.profile = new GameProfile(uuid, string2);
    }

    @Override
    public void write(PacketBuffer buffer) throws IOException {
        UUID uuid = this.profile.getId();
        // A null id is written as an empty string.
        buffer.writeString(uuid == null ? "" : uuid.toString());
        buffer.writeString(this.profile.getName());
    }

    @Override
    public void process(PacketVisitor visitor) {
        visitor.visit(this);
    }

    public GameProfile getProfile() {
        return this.profile;
    }
}
