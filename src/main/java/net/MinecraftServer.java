package net;

import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.AuthenticationService;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.io.File;
import java.net.Proxy;
import java.security.KeyPair;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The game's server: it loads the worlds, ticks them twenty times a second with the players' connections,
 * runs the commands and saves the worlds and players. The integrated server is its one kind here.
 */
public abstract class MinecraftServer implements HostContext, Runnable, TaskScheduler {
	private static final Logger LOGGER = LogManager.getLogger();
	public static final File USER_CACHE_FILE = new File("usercache.json");
	private static MinecraftServer instance;
	private static String[] flags = new String[0];
	private static String[] guardState;
	private final File anvilFile;
	private final Server networkSystem;
	private final ChatBroadcaster commandManager;
	private final UserCache profileCache;
	private final SettingsHolder statusResponse = new SettingsHolder();
	private final Proxy proxy;
	private final MinecraftSessionService sessionService;
	private final GameProfileRepository profileRepository;
	protected final Queue<FutureTask<?>> futureTaskQueue = Queues.newArrayDeque();
	public final Profiler profiler = new Profiler();
	public World2[] worlds;
	public final long[] tickTimeArray = new long[100];
	public long[][] timeOfLastDimensionTick;
	public SaveStorage saveHandler;
	private PlayerManager playerList;
	private volatile boolean serverRunning = true;
	private volatile boolean serverStopped;
	private volatile boolean serverIsRunning;
	private volatile String userMessage;
	private volatile int percentDone;
	private int tickCounter;
	private boolean onlineMode;
	private boolean canSpawnAnimals;
	private boolean canSpawnNPCs;
	private boolean pvpEnabled;
	private boolean allowFlight;
	private String motd;
	private int buildLimit;
	private KeyPair serverKeyPair;
	private String serverOwner;
	private String folderName;
	private String worldName;
	private boolean isDemo;
	private String resourcePackUrl = "";
	private String resourcePackHash = "";
	private boolean worldIconSet;
	private long currentTime = getCurrentTimeMillis();
	private Thread serverThread;
	private boolean enableProfiling;
	private final PlayerUsageSnooper usageSnooper = new PlayerUsageSnooper("server");

	public MinecraftServer(File workDir, Proxy proxy) {
		this.proxy = proxy;
		instance = this;
		this.anvilFile = workDir;
		this.networkSystem = new Server(this);
		this.profileCache = new UserCache(this, USER_CACHE_FILE);
		this.commandManager = new ChatBroadcaster();
		AuthenticationService authentication = new AuthenticationService(proxy);
		this.sessionService = authentication.createMinecraftSessionService();
		this.profileRepository = authentication.createProfileRepository();
	}

	/** Loads the worlds and gets the server ready; false when it cannot start. */
	protected abstract boolean startServer() throws java.io.IOException;

	/** Loads the worlds of the save, creating them with the settings when they are new. */
	protected abstract void loadAllWorlds(String folderName, String worldName, long seed, OptionKind worldType, String generatorOptions);

	public abstract boolean canStructuresSpawn();

	public abstract GameMode getGameType();

	public abstract Difficulty2 getDifficulty();

	public abstract int getOpLevel();

	public abstract boolean isDedicatedServer();

	/** Opens the server to the LAN; the address message, or null when it could not. */
	public abstract String shareToLan(GameMode gameMode, boolean allowCheats);

	public abstract boolean isCommandExecutionEnabled();

	/** Sets the spawn of a new world and generates the terrain around it. */
	protected void initialWorldChunkLoad() {
		this.setUserMessage("server.generatingterrain");
		LOGGER.info("Preparing start region for level 0");
		World2 world = this.worlds[0];
		BlockPos spawn = world.getSpawnPoint();
		long time = getCurrentTimeMillis();
		int done = 0;

		for (int x = -192; x <= 192 && this.isServerRunning(); x += 16) {
			for (int z = -192; z <= 192 && this.isServerRunning(); z += 16) {
				long now = getCurrentTimeMillis();

				if (now - time > 1000L) {
					this.outputPercentRemaining("Preparing spawn area", done * 100 / 625);
					time = now;
				}

				++done;
				world.getChunkProvider().getCellAt(spawn.getX() + x >> 4, spawn.getZ() + z >> 4);
			}
		}

		this.clearCurrentTask();
	}

	protected void setUserMessage(String message) {
		this.userMessage = message;
	}

	protected void outputPercentRemaining(String message, int percent) {
		this.percentDone = percent;
		LOGGER.info(message + ": " + percent + "%");
	}

	protected void clearCurrentTask() {
		this.userMessage = null;
		this.percentDone = 0;
	}

	/** The key of what the starting server does now, or null; the client's loading screen shows it. */
	public String getUserMessage() {
		return this.userMessage;
	}

	public int getPercentDone() {
		return this.percentDone;
	}

	/** Saves every world; the log tells it unless silent. */
	protected void saveAllWorlds(boolean silent) {
		if (this.worlds == null) {
			return;
		}

		for (World2 world : this.worlds) {
			if (world == null) {
				continue;
			}

			if (!silent) {
				LOGGER.info("Saving chunks for level '" + world.getWorldInfo().getLevelName() + "'/" + world.dimension.getDimensionName());
			}

			try {
				world.update(true, (ChatListener)null);
			} catch (ResourceException e) {
				LOGGER.warn(e.getMessage());
			}
		}
	}

	public void saveAllChunks() {
		this.saveAllWorlds(false);
	}

	/** Saves the players and worlds and lets the worlds go. */
	public void stopServer() {
		LOGGER.info("Stopping server");

		if (this.networkSystem != null) {
			this.networkSystem.terminateEndpoints();
		}

		if (this.playerList != null) {
			LOGGER.info("Saving players");
			this.playerList.saveAllPlayerData();
			this.playerList.removeAllPlayers();
		}

		if (this.worlds != null) {
			LOGGER.info("Saving worlds");
			this.saveAllWorlds(false);

			for (World2 world : this.worlds) {
				if (world != null) {
					world.flush();
				}
			}
		}
	}

	public boolean isServerRunning() {
		return this.serverRunning;
	}

	public void initiateShutdown() {
		this.serverRunning = false;
	}

	/** The server thread: starts the server and ticks it every 50 ms until it stops. */
	@Override
	public void run() {
		try {
			if (this.startServer()) {
				this.currentTime = getCurrentTimeMillis();
				long lag = 0L;
				this.statusResponse.setComponent(new NamedTag(this.motd));
				this.statusResponse.setExtra(new VersionInfo(getServerVersion(), 47));

				while (this.serverRunning) {
					long now = getCurrentTimeMillis();
					long passed = now - this.currentTime;

					if (passed > 2000L && this.currentTime - this.timeOfLastWarning >= 15000L) {
						LOGGER.warn("Can't keep up! Did the system time change, or is the server overloaded? Running " + passed + "ms behind, skipping " + passed / 50L + " tick(s)");
						passed = 2000L;
						this.timeOfLastWarning = this.currentTime;
					}

					if (passed < 0L) {
						LOGGER.warn("Time ran backwards! Did the system time change?");
						passed = 0L;
					}

					lag += passed;
					this.currentTime = now;

					while (lag > 50L) {
						lag -= 50L;
						this.tick();
					}

					Thread.sleep(Math.max(1L, 50L - lag));
					this.serverIsRunning = true;
				}
			} else {
				this.finalTick((CrashReport2)null);
			}
		} catch (Throwable throwable) {
			LOGGER.error("Encountered an unexpected exception", throwable);
			CrashReport2 report = throwable instanceof DetailedException ? ((DetailedException)throwable).getDetail() : CrashReport2.forThrowable(throwable, "Exception in server tick loop");
			this.addServerInfoToCrashReport(report);
			this.finalTick(report);
		} finally {
			try {
				this.stopServer();
			} catch (Throwable throwable) {
				LOGGER.error("Exception stopping the server", throwable);
			} finally {
				this.serverStopped = true;
				this.systemExitNow();
			}
		}
	}

	private long timeOfLastWarning;

	/** Adds the server's details to a crash report. */
	public CrashReport2 addServerInfoToCrashReport(CrashReport2 report) {
		report.getMainCategory().addDetail("Profiler Position", new ProbeTask(this));

		if (this.playerList != null) {
			report.getMainCategory().addDetail("Player Count", new DetailsCallable(this));
		}

		return report;
	}

	protected void finalTick(CrashReport2 report) {
	}

	protected void systemExitNow() {
	}

	/** One tick: the worlds, the connections and the players; every 900 ticks the save. */
	public void tick() {
		long start = System.nanoTime();
		++this.tickCounter;

		if (this.enableProfiling) {
			this.enableProfiling = false;
			this.profiler.enabled = true;
			this.profiler.reset();
		}

		this.profiler.startSection("root");
		this.updateTimeLightAndEntities();

		if (this.tickCounter % 900 == 0) {
			this.profiler.startSection("save");
			this.playerList.saveAllPlayerData();
			this.saveAllWorlds(true);
			this.profiler.endSection();
		}

		this.profiler.startSection("tallying");
		this.tickTimeArray[this.tickCounter % 100] = System.nanoTime() - start;
		this.profiler.endSection();
		this.profiler.endSection();
	}

	public void updateTimeLightAndEntities() {
		this.profiler.startSection("jobs");

		synchronized (this.futureTaskQueue) {
			while (!this.futureTaskQueue.isEmpty()) {
				OperatingSystemUtil.runAndLog(this.futureTaskQueue.poll(), LOGGER);
			}
		}

		this.profiler.switchSection("levels");

		for (int i = 0; i < this.worlds.length; ++i) {
			long start = System.nanoTime();

			if (i == 0 || this.getAllowNether()) {
				World2 world = this.worlds[i];
				this.profiler.startSection(world.getWorldInfo().getLevelName());

				if (this.tickCounter % 20 == 0) {
					this.profiler.startSection("timeSync");
					this.playerList.sendPacketToDimension(new PacketTimeUpdate(world.getTotalWorldTime(), world.getWorldTime(), world.getGameRules().getBoolean("doDaylightCycle")), world.dimension.getDimensionId());
					this.profiler.endSection();
				}

				this.profiler.startSection("tick");

				try {
					world.tick();
				} catch (Throwable throwable) {
					CrashReport2 report = CrashReport2.forThrowable(throwable, "Exception ticking world");
					world.populateCrashReport(report);
					throw new DetailedException(report);
				}

				try {
					world.updateEntities();
				} catch (Throwable throwable) {
					CrashReport2 report = CrashReport2.forThrowable(throwable, "Exception ticking world entities");
					world.populateCrashReport(report);
					throw new DetailedException(report);
				}

				this.profiler.endSection();
				this.profiler.startSection("tracker");
				world.getEntityTracker().updateTrackers();
				this.profiler.endSection();
				this.profiler.endSection();
			}

			this.timeOfLastDimensionTick[i][this.tickCounter % 100] = System.nanoTime() - start;
		}

		this.profiler.switchSection("connection");
		this.networkSystem.networkTick();
		this.profiler.switchSection("players");
		this.playerList.tick();
		this.profiler.endSection();
	}

	public void startServerThread() {
		this.serverThread = new Thread(this, "Server thread");
		this.serverThread.start();
	}

	/** Runs the task on the server thread: now when called there, else at the next tick. */
	public <V> ListenableFuture<V> callFromMainThread(Callable<V> callable) {
		if (!this.isCallingFromMinecraftThread() && !this.serverStopped) {
			ListenableFutureTask<V> task = ListenableFutureTask.create(callable);

			synchronized (this.futureTaskQueue) {
				this.futureTaskQueue.add(task);
				return task;
			}
		}

		try {
			return Futures.immediateFuture(callable.call());
		} catch (Exception e) {
			return Futures.immediateFailedCheckedFuture(e);
		}
	}

	@Override
	public ListenableFuture<Object> submit(Runnable runnable) {
		return this.callFromMainThread(java.util.concurrent.Executors.callable(runnable));
	}

	/** Whether the caller is on the server thread, where a packet is handled at once. */
	@Override
	public boolean isStopped() {
		return this.isCallingFromMinecraftThread();
	}

	public boolean isCallingFromMinecraftThread() {
		return Thread.currentThread() == this.serverThread;
	}

	public static MinecraftServer getServer() {
		return instance;
	}

	/** The usage snooper, with the server's present player counts. */
	public PlayerUsageSnooper getPlayerUsageSnooper() {
		this.usageSnooper.addStat("players_current", this.getCurrentPlayerCount());
		this.usageSnooper.addStat("players_max", this.getMaxPlayers());
		this.usageSnooper.addStat("online_mode", this.isServerInOnlineMode());
		return this.usageSnooper;
	}

	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	public static Logger getLogger() {
		return LOGGER;
	}

	public static String[] getFlags() {
		return flags;
	}

	public static String[] getGuardState() {
		return guardState;
	}

	/** This build's version (the project's), told to server lists and pings. */
	public static String getServerVersion() {
		return "1.0";
	}

	public String getMinecraftVersion() {
		return getServerVersion();
	}

	public String getServerBrand() {
		return "server";
	}

	public File getFile(String name) {
		return new File(this.getDataDirectory(), name);
	}

	public File getDataDirectory() {
		return new File(".");
	}

	public World2 getWorld(int dimension) {
		return dimension == -1 ? this.worlds[1] : (dimension == 1 ? this.worlds[2] : this.worlds[0]);
	}

	/** Sets how many chunks round each player the worlds keep loaded and send. */
	public void setViewDistance(int distance) {
		this.playerList.setViewDistance(distance);
	}

	public PlayerManager getPlayerList() {
		return this.playerList;
	}

	public void setPlayerList(PlayerManager playerList) {
		this.playerList = playerList;
	}

	public Server getNetworkSystem() {
		return this.networkSystem;
	}

	public ChatBroadcaster getCommandManager() {
		return this.commandManager;
	}

	public UserCache getProfileCache() {
		return this.profileCache;
	}

	public MinecraftSessionService getSessionService() {
		return this.sessionService;
	}

	public GameProfileRepository getProfileRepository() {
		return this.profileRepository;
	}

	public Proxy getProxy() {
		return this.proxy;
	}

	public SettingsHolder getPayloadSource() {
		return this.statusResponse;
	}

	public KeyPair getKeyPair() {
		return this.serverKeyPair;
	}

	public void setKeyPair(KeyPair keyPair) {
		this.serverKeyPair = keyPair;
	}

	public int getNetworkCompressionThreshold() {
		return 256;
	}

	public int getCurrentPlayerCount() {
		return this.playerList.getPlayerCount();
	}

	public int getMaxPlayers() {
		return this.playerList.getMaxPlayers();
	}

	public String[] getOnlinePlayerNames() {
		return this.playerList.getPlayerNames();
	}

	public GameProfile[] getOnlineProfiles() {
		return this.playerList.getProfiles();
	}

	/** The entity with the id in any of the worlds, or null. */
	public Entity2 getEntityByUUID(UUID id) {
		for (World2 world : this.worlds) {
			if (world != null) {
				Entity2 entity = world.getEntityByUuid(id);

				if (entity != null) {
					return entity;
				}
			}
		}

		return null;
	}

	public int getTickCounter() {
		return this.tickCounter;
	}

	public int getTickCount() {
		return this.tickCounter;
	}

	public void enableProfiling() {
		this.enableProfiling = true;
	}

	public boolean isRunning() {
		return this.serverIsRunning;
	}

	/** Whether the server thread has ended. */
	public boolean isServerStopped() {
		return this.serverStopped;
	}

	/** Whether a save is open: the worlds are loaded. */
	public boolean isActive() {
		return this.anvilFile != null;
	}

	public String getMotd() {
		return this.motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}

	public boolean isServerInOnlineMode() {
		return this.onlineMode;
	}

	public void setOnlineMode(boolean onlineMode) {
		this.onlineMode = onlineMode;
	}

	public boolean getCanSpawnAnimals() {
		return this.canSpawnAnimals;
	}

	public void setCanSpawnAnimals(boolean spawn) {
		this.canSpawnAnimals = spawn;
	}

	public boolean getCanSpawnNPCs() {
		return this.canSpawnNPCs;
	}

	public void setCanSpawnNPCs(boolean spawn) {
		this.canSpawnNPCs = spawn;
	}

	public boolean isPVPEnabled() {
		return this.pvpEnabled;
	}

	public void setAllowPvp(boolean allow) {
		this.pvpEnabled = allow;
	}

	public boolean isFlightAllowed() {
		return this.allowFlight;
	}

	public void setAllowFlight(boolean allow) {
		this.allowFlight = allow;
	}

	public int getBuildLimit() {
		return this.buildLimit;
	}

	public void setBuildLimit(int limit) {
		this.buildLimit = limit;
	}

	/** Whether players may travel to the other dimensions. */
	public boolean getAllowNether() {
		return true;
	}

	public boolean isSpawnPersistent() {
		return this.getAllowNether();
	}

	public boolean isSinglePlayer() {
		return this.serverOwner != null;
	}

	public String getSingleplayerName() {
		return this.serverOwner;
	}

	public String getHostName() {
		return this.serverOwner;
	}

	public void setServerOwner(String owner) {
		this.serverOwner = owner;
	}

	public String getFolderName() {
		return this.folderName;
	}

	public void setFolderName(String name) {
		this.folderName = name;
	}

	public String getWorldName() {
		return "Server";
	}

	public void setWorldName(String name) {
		this.worldName = name;
	}

	public String getWorldDisplayName() {
		return this.worldName;
	}

	public boolean isDemoMode() {
		return this.isDemo;
	}

	public void setDemo(boolean demo) {
		this.isDemo = demo;
	}

	/** The resource pack that joining players are offered, "" for none. */
	public String getServerHostname() {
		return this.resourcePackUrl;
	}

	/** The hash of the offered resource pack. */
	public String getServerPort() {
		return this.resourcePackHash;
	}

	public void setResourcePack(String url, String hash) {
		this.resourcePackUrl = url;
		this.resourcePackHash = hash;
	}

	/** Tells the status of the server list anew when its players change. */
	public void refreshServerList() {
		this.statusResponse.setBatch(new ProfileBatch(this.getMaxPlayers(), this.getCurrentPlayerCount()));
	}

	public void setDifficulty(Difficulty2 difficulty) {
		for (World2 world : this.worlds) {
			if (world != null) {
				if (world.getWorldInfo().isSpectator()) {
					world.getWorldInfo().setDifficulty(Difficulty2.HARD);
					world.setAllowedSpawnTypes(true, true);
				} else {
					world.getWorldInfo().setDifficulty(difficulty);
					world.setAllowedSpawnTypes(difficulty != Difficulty2.PEACEFUL, this.canSpawnAnimals);
				}
			}
		}
	}

	public void setGameMode(GameMode gameMode) {
		for (World2 world : this.worlds) {
			world.getWorldInfo().setGameMode(gameMode);
		}
	}

	/** Whether command feedback reaches the operators, for commands from the console. */
	public boolean broadcastsConsoleToOps() {
		return true;
	}

	public boolean broadcastsRconToOps() {
		return true;
	}

	// The server as a command sender: the console.

	@Override
	public ChatComponent getSettings() {
		return new NamedTag(this.getWorldName());
	}

	@Override
	public void setSettings(ChatComponent component) {
		LOGGER.info(component.getUnformattedText());
	}

	@Override
	public boolean matchesEntry(int level, String command) {
		return true;
	}

	@Override
	public BlockPos getPlayer() {
		return BlockPos.ORIGIN;
	}

	@Override
	public BlockBuilder getWorld() {
		return new BlockBuilder(0.0D, 0.0D, 0.0D);
	}

	@Override
	public World getNetwork() {
		return this.worlds[0];
	}

	@Override
	public Entity2 getServerInfo() {
		return null;
	}

	@Override
	public boolean isReady() {
		return getServer().worlds[0].getGameRules().getBoolean("sendCommandFeedback");
	}

	@Override
	public void applyState(CommandOutputType type, int amount) {
	}

}
