/*
 * Visitor with one visit overload for each of four packet types, extending SelectionListener.
 */
package net;

public interface PacketVisitor extends SelectionListener {
    void visit(PublicKeyPacket publicKeyPacket);

    void visit(GameProfilePacket gameProfilePacket);

    void visit(HandlePacket handlePacket);

    void visit(IntPayload intPayload);
}
