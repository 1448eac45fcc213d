package net;

import com.mojang.authlib.GameProfile;

/**
 * A player in the client's player list: the profile, game mode, latency and shown name, the skin
 * and cape as they load, and the health that the player list shows with its blinking.
 */
public class PlayerInfo {
	private final GameProfile gameProfile;
	private GameMode gameType;
	private int responseTime;
	private boolean texturesRequested;
	private NamespacedId skinLocation;
	private NamespacedId capeLocation;
	private String skinType;
	private ChatComponent displayName;
	private int health;
	private int maxHealth;
	private long healthUpdateTime;
	private long blinkTime;
	private long lastUpdate;

	public PlayerInfo(PlayerListEntry entry) {
		this.gameProfile = entry.getProfile();
		this.gameType = entry.getGameMode();
		this.responseTime = entry.getLatency();
		this.displayName = entry.getDisplayName();
	}

	public GameProfile getGameProfile() {
		return this.gameProfile;
	}

	public GameMode getGameType() {
		return this.gameType;
	}

	protected void setGameType(GameMode gameType) {
		this.gameType = gameType;
	}

	public int getResponseTime() {
		return this.responseTime;
	}

	protected void setResponseTime(int latency) {
		this.responseTime = latency;
	}

	public boolean hasSkin() {
		return this.skinLocation != null;
	}

	public String getModelName() {
		return this.skinType == null ? DefaultPlayerSkin.getDefaultModel(this.gameProfile.getId()) : this.skinType;
	}

	public NamespacedId getSkinLocation() {
		this.loadTextures();
		return this.skinLocation == null ? DefaultPlayerSkin.getDefaultSkin(this.gameProfile.getId()) : this.skinLocation;
	}

	public NamespacedId getCapeLocation() {
		this.loadTextures();
		return this.capeLocation;
	}

	public Team getTeam() {
		return Minecraft.getInstance().world.getScoreboard().getPlayersTeam(this.gameProfile.getName());
	}

	/** Asks for the skin and cape once; ProfileTextureCallback sets them when they are there. */
	protected void loadTextures() {
		synchronized (this) {
			if (!this.texturesRequested) {
				this.texturesRequested = true;
				Minecraft.getInstance().getSkinManager().requestTextures(this.gameProfile, new ProfileTextureCallback(this), true);
			}
		}
	}

	public void setDisplayName(ChatComponent displayName) {
		this.displayName = displayName;
	}

	public ChatComponent getDisplayNameComponent() {
		return this.displayName;
	}

	public int getHealth() {
		return this.health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getMaxHealth() {
		return this.maxHealth;
	}

	public void setMaxHealth(int health) {
		this.maxHealth = health;
	}

	/** When the shown health last changed. */
	public long getHealthUpdateTime() {
		return this.healthUpdateTime;
	}

	public void setLastUpdate(long time) {
		this.healthUpdateTime = time;
	}

	public long getBlinkTime() {
		return this.blinkTime;
	}

	public void setBlinkTime(long time) {
		this.blinkTime = time;
	}

	/** The time the player list was opened when it last showed this player. */
	public long getLastUpdate() {
		return this.lastUpdate;
	}

	public void setOpenedTime(long time) {
		this.lastUpdate = time;
	}

	static void setPrimaryTexture(PlayerInfo info, NamespacedId location) {
		info.skinLocation = location;
	}

	static void setSecondaryTexture(PlayerInfo info, NamespacedId location) {
		info.capeLocation = location;
	}

	static void setTextureMetadata(PlayerInfo info, String model) {
		info.skinType = model;
	}

	static String getTextureMetadata(PlayerInfo info) {
		return info.skinType;
	}
}
