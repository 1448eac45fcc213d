package net;

import java.util.HashMap;
import java.util.Map;

/** The kinds of particles: the id they travel under in packets and the particle manager, and how many int arguments they take. */
public enum ParticleType {
	EXPLOSION_NORMAL(0),
	EXPLOSION_LARGE(1),
	EXPLOSION_HUGE(2),
	FIREWORKS_SPARK(3),
	WATER_BUBBLE(4),
	WATER_SPLASH(5),
	WATER_WAKE(6),
	SUSPENDED(7),
	SUSPENDED_DEPTH(8),
	CRIT(9),
	CRIT_MAGIC(10),
	SMOKE_NORMAL(11),
	SMOKE_LARGE(12),
	SPELL(13),
	SPELL_INSTANT(14),
	SPELL_MOB(15),
	SPELL_MOB_AMBIENT(16),
	SPELL_WITCH(17),
	DRIP_WATER(18),
	DRIP_LAVA(19),
	VILLAGER_ANGRY(20),
	VILLAGER_HAPPY(21),
	TOWN_AURA(22),
	NOTE(23),
	PORTAL(24),
	ENCHANTMENT_TABLE(25),
	FLAME(26),
	LAVA(27),
	FOOTSTEP(28),
	CLOUD(29),
	REDSTONE(30),
	SNOWBALL(31),
	SNOW_SHOVEL(32),
	SLIME(33),
	HEART(34),
	BARRIER(35),
	ITEM_CRACK(36, 2),
	BLOCK_CRACK(37, 1),
	BLOCK_DUST(38, 1),
	WATER_DROP(39),
	MOB_APPEARANCE(40);

	private static final Map<Integer, ParticleType> BY_ID = new HashMap<>();
	private final int packetId;
	private final int argumentCount;

	ParticleType(int packetId) {
		this(packetId, 0);
	}

	ParticleType(int packetId, int argumentCount) {
		this.packetId = packetId;
		this.argumentCount = argumentCount;
	}

	public int getPacketId() {
		return this.packetId;
	}

	/** How many int arguments (item id and damage, block state id) the particle carries. */
	public int getArgumentCount() {
		return this.argumentCount;
	}

	/** The name that commands give the particle by: the lower-case constant name. */
	public String getParticleName() {
		return this.name().toLowerCase();
	}

	public boolean hasArguments() {
		return this.argumentCount > 0;
	}

	public static String[] getParticleNames() {
		ParticleType[] types = values();
		String[] names = new String[types.length];

		for (int i = 0; i < types.length; ++i) {
			names[i] = types[i].getParticleName();
		}

		return names;
	}

	public static ParticleType getParticleFromId(int id) {
		return BY_ID.get(id);
	}

	static {
		for(ParticleType type : values()) {
			BY_ID.put(type.packetId, type);
		}
	}
}
