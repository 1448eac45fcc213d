/*
 * Declares a visitor with one visit overload per packet type, extending SelectionListener, so a
 * single handler object receives each kind of packet through the method matching the argument
 * type. The interface has no default methods, so a concrete implementation must supply every
 * overload listed here plus whatever SelectionListener declares.
 */
package net;

/**
 * Java picks among these overloads from the argument's compile-time type, so a caller must hold
 * the exact packet type, or cast to it, to reach a given overload. Adding a packet type means
 * adding an overload here and in each implementer.
 */
public interface EntityVisitor extends SelectionListener
{
    /**
     * Every overload returns void, so a handler reports results only through its own state or its
     * other calls.
     */
    void visit(EntitySnapshot packet);

    void visit(PositionPacket6 packet);

    void visit(PositionPacket5 packet);

    void visit(EntitySnapshot3 packet);

    void visit(PacketSession packet);

    void visit(PacketOpenWindow packet);

    void visit(EntitySpawnPacket packet);

    void visit(EntityStatusPacket packet);

    void visit(StatMapPacket packet);

    void visit(UpdatePacket packet);

    void visit(PacketBlockPos packet);

    void visit(ChannelPacket packet);

    void visit(PackedEntry packet);

    void visit(ColorState packet);

    void visit(PositionPacket4 packet);

    void visit(StringArrayPacket packet);

    void visit(StateArrayData packet);

    void visit(TileArea packet);

    void visit(StatePacket packet);
    
    void visit(ByteMessage packet);

    void visit(SlotListPacket packet);

    void visit(EntityDataPacket packet);

    void visit(BlurParams packet);

    void visit(SlotUpdatePacket3 packet);

    void visit(PacketCustomPayload packet);

    void visit(ItemPacket2 packet);

    void visit(SlotPacket packet);

    void visit(SlotRefPacket packet);

    void visit(EntityPairPacket packet);

    void visit(ExplosionPacket2 packet);

    void visit(ChangeGameStatePacket packet);

    void visit(IntPacket packet);

    void visit(ChunkPacket packet);

    void visit(BlockTable packet);

    void visit(WindowSlotPacket packet);

    void visit(StateUpdatePacket packet);

    void visit(ValuePacket packet);

    void visit(ExplosionPacket packet);

    void visit(ScoreboardPacket packet);

    void visit(ExperiencePacket packet);

    void visit(PlayerInfoPacket packet);

    void visit(IntArrayData packet);

    void visit(SpawnPacket packet);

    void visit(PlayerActionPacket packet);

    void visit(SlotUpdatePacket packet);

    void visit(ByteValuePacket packet);

    void visit(TypedPayload packet);

    void visit(ItemListPacket packet);

    void visit(PositionPacket packet);

    void visit(StatusPacket packet);

    void visit(ScalarPacket packet);

    void visit(SyncMessage packet);

    void visit(StreamRecord packet);

    void visit(ScorePacket packet);

    void visit(SerializablePacket packet);

    void visit(PacketTimeUpdate packet);

    void visit(SlotPacket2 packet);

    void visit(SoundPoint packet);

    void visit(BlockPosPacket packet);

    void visit(EntityPositionPacket packet);

    void visit(EntryList2 packet);

    void visit(DataPacket packet);

    void visit(EntityStatePacket packet);

    void visit(ModeFlagPacket packet);

    void visit(PacketSelectSlot packet);

    void visit(EntitySnapshot2 packet);

    void visit(TitlePacket packet);

    void visit(AmountHolder packet);

    void visit(PairPacket packet);

    void visit(StringPairPacket packet);

    void visit(BlockEntityPacket packet);
}
