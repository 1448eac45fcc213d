package net;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * The states of a connection (handshake, play, status, login) with the packets of each, by direction
 * and id. The packet encoder and decoder look the id or the packet up in the channel's present state.
 */
public enum ConnectionState {
	HANDSHAKING(-1) {
		{
			this.register(PacketProtocol.SERVERBOUND, 0, StatusPacket2.class);
		}
	},
	PLAY(0) {
		{
			this.register(PacketProtocol.CLIENTBOUND, 0, IntPacket.class, StateUpdatePacket.class, PositionPacket4.class, PacketTimeUpdate.class, StatusPacket.class,
				SerializablePacket.class, SyncMessage.class, PlayerActionPacket.class, ExplosionPacket.class, ByteValuePacket.class, SlotPacket.class,
				EntityStatusPacket.class, EntitySpawnPacket.class, BlockPosPacket.class, EntitySnapshot.class, EntitySnapshot3.class, PacketOpenWindow.class,
				PositionPacket6.class, PositionPacket.class, IntArrayData.class, ValuePacket.class);
			this.register(PacketProtocol.CLIENTBOUND, 22, ByteFlagsTag.class, ByteDataTag.class, EntityPositionPacket.class, SlotUpdatePacket.class,
				SlotRefPacket.class, EntityPairPacket.class, ItemListPacket.class, DataPacket.class, SpawnPacket.class, ScalarPacket.class, EntryList2.class,
				ChunkPacket.class, StateArrayData.class, ColorState.class, PackedEntry.class, UpdatePacket.class, BlockTable.class, ExplosionPacket2.class,
				WindowSlotPacket.class, SoundPoint.class, ScoreboardPacket.class, ChangeGameStatePacket.class, PositionPacket5.class, EntityDataPacket.class,
				ByteMessage.class, SlotUpdatePacket3.class, SlotListPacket.class, BlurParams.class, StatePacket.class, SlotPacket2.class, TileArea.class,
				ChannelPacket.class, PacketBlockPos.class, StatMapPacket.class, PlayerInfoPacket.class, ExperiencePacket.class, StringArrayPacket.class,
				PacketSession.class, ScorePacket.class, TypedPayload.class, StreamRecord.class, PacketCustomPayload.class, ItemPacket2.class,
				ModeFlagPacket.class, EntityStatePacket.class, PacketSelectSlot.class, EntitySnapshot2.class, TitlePacket.class, AmountHolder.class,
				PairPacket.class, StringPairPacket.class, BlockEntityPacket.class);
			this.register(PacketProtocol.SERVERBOUND, 0, IntPacket2.class, ChatMessage.class, InteractPacket.class, PlayerAbilities.class,
				PositionPacket3.class);
			this.register(PacketProtocol.SERVERBOUND, 6, EntityPositionPacket2.class, ItemUsePacket.class, ColoredPacket.class, ShortPacket.class,
				NoOpPacketHandler.class, PacketItemSlot.class, PlayerAbilitiesPacket.class, ActionPacket.class, SlotUpdatePacket2.class, ToggleMessage.class,
				ItemPacket.class, BytePairPacket.class, PacketCodecImpl.class, ExperiencePacket.class, NamedData.class, PlayerInfoPacket2.class,
				ApiPacket.class, NamedPayload.class, UuidMessage.class, PacketTitle.class);
		}
	},
	STATUS(1) {
		{
			this.register(PacketProtocol.SERVERBOUND, 0, NoOpHandler.class, LongPacket.class);
			this.register(PacketProtocol.CLIENTBOUND, 0, PayloadSerializer.class, LongMessage.class);
		}
	},
	LOGIN(2) {
		{
			this.register(PacketProtocol.CLIENTBOUND, 0, HandlePacket.class, PublicKeyPacket.class, GameProfilePacket.class, IntPayload.class);
			this.register(PacketProtocol.SERVERBOUND, 0, LoginStartPacket.class, EncryptionResponsePacket.class);
		}
	};

	private static final Map<Integer, ConnectionState> STATES_BY_ID = Maps.newHashMap();
	private static final Map<Class<? extends Codec>, ConnectionState> STATES_BY_CLASS = Maps.newHashMap();
	private final int id;
	private final Map<PacketProtocol, BiMap<Integer, Class<? extends Codec>>> directionMaps = Maps.newEnumMap(PacketProtocol.class);

	private ConnectionState(int id) {
		this.id = id;
	}

	/** Registers the packets of one direction under consecutive ids from the first one. */
	@SafeVarargs
	protected final void register(PacketProtocol direction, int firstId, Class<? extends Codec>... packets) {
		BiMap<Integer, Class<? extends Codec>> map = this.directionMaps.get(direction);

		if (map == null) {
			map = HashBiMap.create();
			this.directionMaps.put(direction, map);
		}

		for (int i = 0; i < packets.length; ++i) {
			if (map.containsValue(packets[i])) {
				throw new IllegalArgumentException(direction + " packet " + packets[i] + " is already known to ID " + map.inverse().get(packets[i]));
			}

			map.put(firstId + i, packets[i]);
		}
	}

	public Integer getPacketId(PacketProtocol direction, Codec packet) {
		BiMap<Integer, Class<? extends Codec>> map = this.directionMaps.get(direction);
		return map == null ? null : map.inverse().get(packet.getClass());
	}

	/** A new packet of the id, or null when the state has none under it. */
	public Codec getPacket(PacketProtocol direction, int packetId) throws InstantiationException, IllegalAccessException {
		BiMap<Integer, Class<? extends Codec>> map = this.directionMaps.get(direction);
		Class<? extends Codec> packetClass = map == null ? null : map.get(packetId);

		if (packetClass == null) {
			return null;
		}

		try {
			return packetClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new InstantiationException(packetClass.getName() + ": " + e);
		}
	}

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name();
	}

	public static ConnectionState fromId(int id) {
		return STATES_BY_ID.get(id);
	}

	public static ConnectionState getStateFor(Codec packet) {
		return STATES_BY_CLASS.get(packet.getClass());
	}

	static {
		for (ConnectionState state : values()) {
			STATES_BY_ID.put(state.getId(), state);

			for (BiMap<Integer, Class<? extends Codec>> map : state.directionMaps.values()) {
				for (Class<? extends Codec> packetClass : map.values()) {
					if (STATES_BY_CLASS.containsKey(packetClass) && STATES_BY_CLASS.get(packetClass) != state) {
						throw new Error("Packet " + packetClass + " is already assigned to protocol " + STATES_BY_CLASS.get(packetClass) + " - can't reassign to " + state);
					}

					STATES_BY_CLASS.put(packetClass, state);
				}
			}
		}
	}
}
