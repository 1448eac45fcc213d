/*
 * Declares one visit overload for each of twenty-three packet types, on top of what
 * SelectionListener declares. Java picks the overload from the argument's compile-time type, so
 * each packet class can route itself to its own handler method.
 */
package net;

public interface Visitor extends SelectionListener {
    void visit(NoOpPacketHandler packet);

    void visit(ChatMessage packet);

    void visit(NamedData packet);

    void visit(ApiPacket packet);

    void visit(PlayerInfoPacket2 packet);

    void visit(ToggleMessage packet);

    void visit(BytePairPacket packet);

    void visit(SlotUpdatePacket2 packet);

    void visit(ActionPacket packet);

    void visit(NamedPayload packet);

    void visit(InteractPacket packet);

    void visit(IntPacket2 packet);

    void visit(PlayerAbilities packet);

    void visit(ExperiencePacket packet);

    void visit(ItemUsePacket packet);

    void visit(PacketItemSlot packet);

    void visit(PlayerAbilitiesPacket packet);

    void visit(ShortPacket packet);

    void visit(ItemPacket packet);

    void visit(PacketCodecImpl packet);

    void visit(ColoredPacket packet);

    void visit(UuidMessage packet);

    void visit(PacketTitle packet);
}
