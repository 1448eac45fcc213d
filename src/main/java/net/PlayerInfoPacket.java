package net;

import com.google.common.base.Objects;
import com.google.common.base.Objects.ToStringHelper;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class PlayerInfoPacket implements Codec<EntityVisitor> {

	private PlayerInfoAction action;
	private final List<PlayerListEntry> players;
	private static final String[] strings;

	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0007';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 7) {
					case 0:
						key = 45;
						break;
					case 1:
						key = 105;
						break;
					case 2:
						key = 31;
						break;
					case 3:
						key = 54;
						break;
					case 4:
						key = 63;
						break;
					case 5:
						key = 6;
						break;
					default:
						key = 92;
						break;
				}
				chars[i] = (char) (chars[i] ^ (51 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
			} else {
				break;
			}
		}
		strings = decoded;
	}

	public PlayerInfoPacket() {
		this.players = Lists.newArrayList();
	}

	public PlayerInfoPacket(PlayerInfoAction action, Player2... entities) {
		this.players = Lists.newArrayList();
		int[] flags = ValuePacket.getData();
		this.action = action;
		int index = 0;

		while(index < entities.length) {
			Player2 player = entities[index];
			this.players.add(new PlayerListEntry(this, player.getGameProfile(), player.latency, player.interactionManager.getGameType(), player.getDisplayName()));
			++index;
			if(flags != null) {
				return;
			}
		}

	}

	public PlayerInfoPacket(PlayerInfoAction action, Iterable<Player2> iterable) {
		int[] flags = ValuePacket.getData();
		this.players = Lists.newArrayList();
		this.action = action;

		for(Player2 player : iterable) {
			this.players.add(new PlayerListEntry(this, player.getGameProfile(), player.latency, player.interactionManager.getGameType(), player.getDisplayName()));
			if(flags != null) {
				break;
			}
		}

	}

	@Override
	public void read(PacketBuffer buf) throws IOException {
		// a non-null flag array takes the alternate paths below
		int[] flags = ValuePacket.getData();
		this.action = buf.readEnum(PlayerInfoAction.class);
		int count = buf.readVarInt();
		int index = 0;

		while(index < count) {
			GameProfile profile = null;
			int latency = 0;
			GameMode gameMode = null;
			ChatComponent displayName = null;
			switch(PlayerInfoActionMap.actionIndex[this.action.ordinal()]) {
				case 1: {
					profile = new GameProfile(buf.readUuid(), buf.readString(16));
					int propertyCount = buf.readVarInt();
					int propertyIndex = 0;
					int gameModeId;

					while(true) {
						if(propertyIndex >= propertyCount) {
							gameModeId = buf.readVarInt();
							break;
						}

						String name = buf.readString(32767);
						String value = buf.readString(32767);
						boolean signed = buf.readBoolean();
						if(flags != null) {
							gameModeId = signed ? 1 : 0;
							break;
						}

						if(signed) {
							profile.getProperties().put(name, new Property(name, value, buf.readString(32767)));
						} else {
							profile.getProperties().put(name, new Property(name, value));
						}

						++propertyIndex;
					}

					gameMode = GameMode.byId(gameModeId);
					latency = buf.readVarInt();
					if(flags != null || buf.readBoolean()) {
						displayName = buf.readIdentifier();
					}
					break;
				}
				case 2:
					profile = new GameProfile(buf.readUuid(), (String)null);
					gameMode = GameMode.byId(buf.readVarInt());
					break;
				case 3:
					profile = new GameProfile(buf.readUuid(), (String)null);
					latency = buf.readVarInt();
					break;
				case 4:
					profile = new GameProfile(buf.readUuid(), (String)null);
					if(flags != null || buf.readBoolean()) {
						displayName = buf.readIdentifier();
					}
					break;
				case 5:
					profile = new GameProfile(buf.readUuid(), (String)null);
					break;
				default:
					break;
			}

			this.players.add(new PlayerListEntry(this, profile, latency, gameMode, displayName));
			++index;
			if(flags != null) {
				return;
			}
		}

	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		// a non-null flag array takes the alternate path below
		int[] flags = ValuePacket.getData();
		buf.writeEnum(this.action);
		buf.writeVarInt(this.players.size());
		Iterator iterator = this.players.iterator();

		while(iterator.hasNext()) {
			PlayerListEntry entry = (PlayerListEntry)iterator.next();

			if(flags != null) {
				Iterator<Property> properties = entry.getProfile().getProperties().values().iterator();
				if(properties.hasNext()) {
					Property property = properties.next();
					buf.writeString(property.getName());
					buf.writeString(property.getValue());
				}

				buf.writeVarInt(entry.getGameMode().getId());
				buf.writeVarInt(entry.getLatency());
				buf.writeUuid(entry.getProfile().getId());
				buf.writeVarInt(entry.getGameMode().getId());
				buf.writeUuid(entry.getProfile().getId());
				buf.writeVarInt(entry.getLatency());
				buf.writeUuid(entry.getProfile().getId());
				buf.writeUuid(entry.getProfile().getId());
				return;
			}

			switch(PlayerInfoActionMap.actionIndex[this.action.ordinal()]) {
				case 1:
					buf.writeUuid(entry.getProfile().getId());
					buf.writeString(entry.getProfile().getName());
					buf.writeVarInt(entry.getProfile().getProperties().size());

					for(Property property : entry.getProfile().getProperties().values()) {
						buf.writeString(property.getName());
						buf.writeString(property.getValue());
						if(property.hasSignature()) {
							buf.writeBoolean(true);
							buf.writeString(property.getSignature());
						} else {
							buf.writeBoolean(false);
						}
					}

					buf.writeVarInt(entry.getGameMode().getId());
					buf.writeVarInt(entry.getLatency());
					if(entry.getDisplayName() == null) {
						buf.writeBoolean(false);
					} else {
						buf.writeBoolean(true);
						buf.writeIdentifier(entry.getDisplayName());
					}
					break;
				case 2:
					buf.writeUuid(entry.getProfile().getId());
					buf.writeVarInt(entry.getGameMode().getId());
					break;
				case 3:
					buf.writeUuid(entry.getProfile().getId());
					buf.writeVarInt(entry.getLatency());
					break;
				case 4:
					buf.writeUuid(entry.getProfile().getId());
					if(entry.getDisplayName() == null) {
						buf.writeBoolean(false);
					} else {
						buf.writeBoolean(true);
						buf.writeIdentifier(entry.getDisplayName());
					}
					break;
				case 5:
					buf.writeUuid(entry.getProfile().getId());
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void process(EntityVisitor visitor) {
		visitor.visit(this);
	}

	public List<PlayerListEntry> getPlayers() {
		return this.players;
	}

	public PlayerInfoAction getAction() {
		return this.action;
	}

	@Override
	public String toString() {
		ToStringHelper helper = Objects.toStringHelper(this);
		return helper.add(strings[1], this.action).add(strings[0], this.players).toString();
	}

	public PlayerInfoAction getActionType() {
		return this.action;
	}
}
