package net;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The server inside the client: it runs the single-player world on its own thread, for the client's
 * player over a local connection, and can be opened to the LAN.
 */
public class IntegratedServer extends MinecraftServer {
	private static final Logger LOGGER = LogManager.getLogger();
	private static boolean shuttingDown;
	private static boolean flagSet;
	private final Minecraft mc;
	private final ReplyStatus theWorldSettings;
	private boolean isPublic;
	private LanAnnouncer lanAnnouncer;
	private boolean isGamePaused;
	private int renderDistance;

	/** Opens the save in the folder; settings are those of a new world, null for a saved one. */
	public IntegratedServer(Minecraft mc, String folderName, String worldName, ReplyStatus settings) {
		super(new File(mc.gameDirectory, "saves"), mc.getProxy());
		this.setServerOwner(mc.getSession().getUsername());
		this.setFolderName(folderName);
		this.setWorldName(worldName);
		this.setDemo(mc.isDemo());
		this.setBuildLimit(256);
		this.setPlayerList(new LoginHandler(this));
		this.mc = mc;
		this.theWorldSettings = this.isDemoMode() ? ServerWorld.DEFAULT_OPTIONS : settings;
	}

	public static boolean isShuttingDown() {
		return shuttingDown;
	}

	@Override
	protected void loadAllWorlds(String folderName, String worldName, long seed, OptionKind worldType, String generatorOptions) {
		SaveStorage saveStorage = this.mc.getSaveLoader().openFile(folderName, true);
		this.saveHandler = saveStorage;

		// the world's own resource pack is offered to the players
		if (new File(new File(this.mc.gameDirectory, "saves"), folderName + "/resources.zip").isFile()) {
			this.setResourcePack("level://" + folderName + "/resources.zip", "");
		}

		PlayerData info = saveStorage.getLevelData();
		boolean created = info == null;

		if (created) {
			info = new PlayerData(this.theWorldSettings, worldName);
		}

		this.worlds = new World2[3];
		this.timeOfLastDimensionTick = new long[this.worlds.length][100];

		for (int i = 0; i < this.worlds.length; ++i) {
			int dimension = i == 1 ? -1 : (i == 2 ? 1 : 0);

			if (i == 0 && this.isDemoMode()) {
				this.worlds[i] = new ServerWorld(this, saveStorage, info, dimension, this.profiler);
			} else if (i == 0) {
				this.worlds[i] = new PlayerTickHandler(this, saveStorage, info, dimension, this.profiler);
			} else {
				this.worlds[i] = new NestedLayer(this, saveStorage, dimension, this.worlds[0], this.profiler);
			}

			this.worlds[i].init();

			if (i == 0 && created) {
				this.worlds[i].initialize(this.theWorldSettings);
			}

			this.worlds[i].addWorldAccess(new ClientWorldListener(this, this.worlds[i]));
		}

		this.getPlayerList().setLevels(this.worlds);

		Difficulty2 difficulty = this.worlds[0].getWorldInfo().getDifficulty();
		this.setDifficulty(difficulty == null ? this.mc.gameSettings.difficulty : difficulty);

		this.initialWorldChunkLoad();
	}

	@Override
	protected boolean startServer() throws IOException {
		LOGGER.info("Starting integrated server");
		this.setOnlineMode(true);
		this.setCanSpawnAnimals(true);
		this.setCanSpawnNPCs(true);
		this.setAllowPvp(true);
		this.setAllowFlight(true);
		LOGGER.info("Generating keypair");
		this.setKeyPair(CryptoUtil.generateKeyPair());
		long seed = this.theWorldSettings == null ? 0L : this.theWorldSettings.getTimestamp();
		OptionKind worldType = this.theWorldSettings == null ? OptionKind.primary : this.theWorldSettings.getPayload();
		String options = this.theWorldSettings == null ? "" : this.theWorldSettings.getNote();
		this.loadAllWorlds(this.getFolderName(), this.getWorldDisplayName(), seed, worldType, options);
		this.setMotd(this.getSingleplayerName() + " - " + this.worlds[0].getWorldInfo().getLevelName());
		return true;
	}

	/** Ticks unless the client's game is paused, when it only saves once; follows the difficulty and its lock that the client's settings set, and changes of the render distance. */
	@Override
	public void tick() {
		boolean paused = this.mc.isGamePaused();

		if (this.mc.world != null) {
			PlayerData info = this.worlds[0].getWorldInfo();

			if (!info.isPvpEnabled() && this.getDifficulty() != info.getDifficulty()) {
				this.setDifficulty(this.getDifficulty());
			}

			if (this.mc.world.getWorldInfo().isPvpEnabled()) {
				info.setPvpEnabled(true);
			}
		}

		if (paused && !this.isGamePaused) {
			LOGGER.info("Saving while paused");
			this.getPlayerList().saveAllPlayerData();
			this.saveAllWorlds(false);
		}

		this.isGamePaused = paused;
		if (!paused || this.isPublic) {
			super.tick();

			if (this.mc.gameSettings.renderDistance != this.renderDistance) {
				this.renderDistance = this.mc.gameSettings.renderDistance;
				this.getPlayerList().setViewDistance(this.renderDistance);
			}
		}
	}

	@Override
	public boolean canStructuresSpawn() {
		return this.theWorldSettings == null ? this.worlds[0].getWorldInfo().isOnGround() : this.theWorldSettings.isConfirmed();
	}

	@Override
	public GameMode getGameType() {
		return this.theWorldSettings == null ? this.worlds[0].getWorldInfo().getGameMode() : this.theWorldSettings.getKind();
	}

	@Override
	public Difficulty2 getDifficulty() {
		return this.mc.world == null ? this.mc.gameSettings.difficulty : this.mc.world.getWorldInfo().getDifficulty();
	}

	/** Sets the difficulty of the worlds, and of the client's world, which the server follows. */
	@Override
	public void setDifficulty(Difficulty2 difficulty) {
		super.setDifficulty(difficulty);

		if (this.mc.world != null) {
			this.mc.world.getWorldInfo().setDifficulty(this.worlds[0].getWorldInfo().getDifficulty());
		}
	}

	@Override
	public int getOpLevel() {
		return 4;
	}

	@Override
	public boolean isDedicatedServer() {
		return false;
	}

	@Override
	public boolean isCommandExecutionEnabled() {
		return true;
	}

	@Override
	public File getDataDirectory() {
		return this.mc.gameDirectory;
	}

	public static boolean isFlagSet() {
		return flagSet;
	}

	/** Hands a crash of the server to the client, which stops with the report. */
	@Override
	protected void finalTick(CrashReport2 report) {
		if (report != null) {
			this.mc.crashed(report);
		}
	}

	/** Adds the integrated server's kind and whether the game is modded. */
	@Override
	public CrashReport2 addServerInfoToCrashReport(CrashReport2 report) {
		report = super.addServerInfoToCrashReport(report);
		report.getMainCategory().addDetail("Type", new VersionCallable2(this));
		report.getMainCategory().addDetail("Is Modded", new SignatureCheckTask(this));
		return report;
	}

	public boolean isPublic() {
		return this.isPublic;
	}

	/** Opens the server on a free port for the LAN; the port as text, or null when it could not. */
	@Override
	public String shareToLan(GameMode gameMode, boolean allowCheats) {
		// already open: no second endpoint or announcer
		if (this.isPublic) {
			return null;
		}

		try {
			int port = -1;

			try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
				port = socket.getLocalPort();
			}

			this.getNetworkSystem().addLanEndpoint((InetAddress)null, port);
			LOGGER.info("Started on " + port);
			this.isPublic = true;
			this.lanAnnouncer = new LanAnnouncer(this.getMotd(), port + "");
			this.lanAnnouncer.start();
			this.getPlayerList().setDefaultPlayerState(gameMode);
			this.getPlayerList().setAllowLan(allowCheats);
			return port + "";
		} catch (IOException e) {
			return null;
		}
	}

	/** Stops announcing the game on the LAN, then stops the server. */
	@Override
	public void stopServer() {
		if (this.lanAnnouncer != null) {
			this.lanAnnouncer.interrupt();
			this.lanAnnouncer = null;
		}

		super.stopServer();
	}
}
