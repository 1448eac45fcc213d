/*
 * Network packet carrying a name, a public key and a byte array, written and read in that order
 * and handed to a PacketVisitor when processed.
 */
package net;

import java.io.IOException;
import java.security.PublicKey;

public class PublicKeyPacket implements Codec<PacketVisitor> {
    private String name;
    private PublicKey publicKey;
    private byte[] data;
    private static String prefix;
    
    /**
     * Creates an empty instance for read to fill from a buffer.
     */
    public PublicKeyPacket() {
        
    }
    
    public PublicKeyPacket(String name, PublicKey key, byte[] data) {
        this.name = name;
        this.publicKey = key;
        this.data = data;
    }
    
    @Override
    public void read(PacketBuffer pb) throws IOException {
        // Reads a name of at most 20 characters; write must emit the same fields in the same
        // order.
        this.name = pb.readString(20);
        this.publicKey = CryptoUtil.decodePublicKey(pb.readByteArray());
        this.data = pb.readByteArray();
    }

    @Override
    public void write(PacketBuffer pb) throws IOException {
        pb.writeString(this.name);
        // The key is sent as its encoded bytes and rebuilt by CryptoUtil.decodePublicKey on read.
        pb.writeByteArray(publicKey.getEncoded());
        pb.writeByteArray(data);
    }
    
    @Override
    public void process(PacketVisitor listener) {
        listener.visit(this);
    }

    public String getName() {
        return name;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * Returns the stored array itself, so changes made by the caller affect this packet.
     */
    public byte[] getData() {
        return data;
    }

    public static void setPrefix(String prefix) {
        PublicKeyPacket.prefix = prefix;
    }
    
    public static String getPrefix() {
        return prefix;
    }

    static {
        // Gives prefix a non-null default when the class loads.
        if (getPrefix() == null) {
            setPrefix("");
        }
    }
}
