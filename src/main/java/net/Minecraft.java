package net;

import com.google.common.collect.Queues;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.AuthenticationService;
import com.mojang.authlib.properties.PropertyMap;

import java.io.File;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * The game client: opens the window, creates the game's parts from the start's bundle, and runs ticks and frames
 * until it is shut down.
 */
public class Minecraft implements TaskScheduler
{
    private static final Logger logger = LogManager.getLogger();
    private static Minecraft instance;
    private static int debugFPS;
    private static int flag;
    /** Flags read by the loading screen to pick its branch: it draws while the phase is set and shows the sub-message while showing is 0. */
    private static int phase = 1;
    private static int showing;
    private static int maxTextureSize = -1;

    public final File gameDirectory;
    private final File resourcePacksDir;
    private final File assetsDir;
    private final String assetIndex;
    private UserSession session;
    private final PropertyMap profileProperties;
    private final Proxy proxy;
    public final String version;
    private final boolean demo;
    private String serverName;
    private int serverPort;
    public int displayWidth;
    public int displayHeight;
    private boolean fullscreen;
    private final boolean startFullscreen;
    private int tempDisplayWidth;
    private int tempDisplayHeight;

    public final Timer timer = new Timer(20.0F);
    public final Profiler profiler = new Profiler();
    private final TickBuffer frameTimer = new TickBuffer();
    private final Queue<FutureTask<?>> scheduledTasks = Queues.newArrayDeque();
    private final Thread mainThread = Thread.currentThread();

    public GameSettings gameSettings;
    private JsonTypeRegistry metadataSerializer;
    private ResourceManager resourceManager;
    private Accounts saveLoader;
    private ResourceLoader defaultResourcePack;
    private DiskCache diskCache;
    private ProfileManager languageManager;
    public TextureManager textureManager;
    public FontRenderer2 fontRenderer;
    /** The font of the enchanting table's runes. */
    public FontRenderer2 galacticFont;
    private TextureLoader skinManager;
    private TileMap textureMap;
    private ChunkLoader modelManager;
    private EntityLabelRenderer renderItem;
    private EntityRenderDispatcher renderManager;
    private ItemInHandRenderer itemRenderer;
    private ActionDispatcher blockRenderDispatcher;
    public GameRenderer gameRenderer;
    public Layout renderGlobal;
    public ParticleManager effectRenderer;
    public GameClock ingameHud;
    public NotificationRenderer guiAchievement;
    private ProgressScreen2 loadingScreen;

    public WorldServer world;
    public ClientPlayer player;
    public PlayerController controller;
    public Entity2 renderViewEntity;
    public PlacementEntry hitResult;
    /** The entity under the crosshair, or null. */
    public Entity2 target;
    private SoundHandler soundHandler;
    private SnapshotTracker musicController;
    private FramebufferTexture framebuffer;
    public GuiScreen currentScreen;
    private EntityList netHandler;
    private NetConnection pendingConnection;
    private FrameStats currentServerData;
    private IntegratedServer integratedServer;
    private boolean integratedServerRunning;
    private boolean connectedToRealms;

    public volatile boolean running = true;
    public boolean debugMode;
    public boolean gameActive;
    private boolean isGamePaused;
    private CrashReport2 crashReporter;
    private volatile boolean hasCrashed;
    private int leftClickCounter;
    private long systemTime = getSystemTime();
    private long debugUpdateTime = getSystemTime();
    private int fpsCounter;
    private long startNanoTime = System.nanoTime();

    public Minecraft(ServiceBundle bundle)
    {
        instance = this;
        this.gameDirectory = bundle.directorySettings.root;
        this.resourcePacksDir = bundle.directorySettings.dir;
        this.assetsDir = bundle.directorySettings.output;
        this.assetIndex = bundle.directorySettings.name;
        this.session = bundle.sessionContext.profile;
        this.profileProperties = bundle.sessionContext.properties;
        this.proxy = bundle.sessionContext.proxy == null ? Proxy.NO_PROXY : bundle.sessionContext.proxy;
        this.version = bundle.connectionSettings.label;
        this.demo = bundle.connectionSettings.enabled;
        this.displayWidth = bundle.viewSettings.width > 0 ? bundle.viewSettings.width : 1;
        this.displayHeight = bundle.viewSettings.height > 0 ? bundle.viewSettings.height : 1;
        this.tempDisplayWidth = bundle.viewSettings.width;
        this.tempDisplayHeight = bundle.viewSettings.height;
        this.startFullscreen = bundle.viewSettings.fullscreen;
        this.serverName = bundle.server.name;
        this.serverPort = bundle.server.port;
        // keeps the sleeping-thread timer of the platform precise while the game runs
        KeepAliveThread keepAlive = new KeepAliveThread(this, "Sleeping timer");
        keepAlive.setDaemon(true);
        keepAlive.start();
    }

    public void run()
    {
        this.running = true;

        try
        {
            this.startGame();
        }
        catch (Throwable throwable)
        {
            CrashReport2 report = CrashReport2.forThrowable(throwable, "Starting the game");
            this.addGraphicsAndWorldToCrashReport(report);
            this.displayCrashReport(report);
            return;
        }

        try
        {
            while (this.running)
            {
                if (this.hasCrashed && this.crashReporter != null)
                {
                    this.displayCrashReport(this.crashReporter);
                    return;
                }

                try
                {
                    this.runGameLoop();
                }
                catch (OutOfMemoryError error)
                {
                    this.freeMemory();
                    this.displayGuiScreen(new InfoScreen());
                    System.gc();
                }
            }
        }
        catch (Throwable throwable)
        {
            CrashReport2 report = this.addGraphicsAndWorldToCrashReport(CrashReport2.forThrowable(throwable, "Error in the game loop"));
            this.freeMemory();
            this.displayCrashReport(report);
        }
        finally
        {
            this.shutdownMinecraftApplet();
        }
    }

    private void startGame() throws LWJGLException
    {
        this.gameSettings = new GameSettings(this, this.gameDirectory);

        if (this.gameSettings.overrideWidth > 0 && this.gameSettings.overrideHeight > 0)
        {
            this.displayWidth = this.gameSettings.overrideWidth;
            this.displayHeight = this.gameSettings.overrideHeight;
        }

        this.createDisplay();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);

        this.framebuffer = new FramebufferTexture(this.displayWidth, this.displayHeight, true);
        this.saveLoader = new FolderSaveFormat(new File(this.gameDirectory, "saves"));
        this.metadataSerializer = MetadataTextureLoader.createTypeAdapters();
        this.defaultResourcePack = new ResourceLoader(new ResourceIndex(this.assetsDir, this.assetIndex).getFiles());
        this.diskCache = new DiskCache(this.resourcePacksDir, new File(this.gameDirectory, "downloads"), this.defaultResourcePack, this.metadataSerializer, this.gameSettings);
        this.resourceManager = new ResourceManager(this.metadataSerializer);
        this.languageManager = new ProfileManager(this.metadataSerializer, this.gameSettings.language);
        this.resourceManager.registerReloadListener(this.languageManager);
        this.refreshResources();

        this.soundHandler = new SoundHandler(this.resourceManager, this.gameSettings);
        this.resourceManager.registerReloadListener(this.soundHandler);
        this.musicController = new SnapshotTracker(this);
        this.textureManager = new TextureManager(this.resourceManager);
        this.resourceManager.registerReloadListener(this.textureManager);
        this.resourceManager.registerReloadListener(new PacketSender());
        this.resourceManager.registerReloadListener(new ForwardingHandler());
        this.fontRenderer = new FontRenderer2(this.gameSettings, new NamespacedId("textures/font/fontrenderer.png"), this.textureManager, false);
        this.fontRenderer.setUnicode(this.languageManager.isReady() || this.gameSettings.forceUnicodeFont);
        this.fontRenderer.setBidirectional(this.languageManager.hasEnabledSelection());
        this.resourceManager.registerReloadListener(this.fontRenderer);
        this.galacticFont = new FontRenderer2(this.gameSettings, new NamespacedId("textures/font/galacticfont.png"), this.textureManager, false);
        this.resourceManager.registerReloadListener(this.galacticFont);
        this.skinManager = new TextureLoader(this.textureManager, new File(this.assetsDir, "skins"), new AuthenticationService(this.proxy).createMinecraftSessionService());

        this.textureMap = new TileMap("textures");
        this.textureMap.setMipLevels(this.gameSettings.mipmapLevels);
        this.textureManager.registerTickable(TileMap.ATLAS_LOCATION, this.textureMap);
        this.modelManager = new ChunkLoader(this.textureMap);
        this.resourceManager.registerReloadListener(this.modelManager);
        this.renderItem = new EntityLabelRenderer(this.textureManager, this.modelManager);
        this.renderManager = new EntityRenderDispatcher(this.textureManager, this.renderItem);
        this.itemRenderer = new ItemInHandRenderer(this);
        this.resourceManager.registerReloadListener(this.renderItem);
        this.gameRenderer = new GameRenderer(this, this.resourceManager);
        this.resourceManager.registerReloadListener(this.gameRenderer);
        this.blockRenderDispatcher = new ActionDispatcher(this.modelManager.getListener(), this.gameSettings);
        this.resourceManager.registerReloadListener(this.blockRenderDispatcher);
        this.renderGlobal = new Layout(this);
        this.resourceManager.registerReloadListener(this.renderGlobal);
        this.effectRenderer = new ParticleManager(this.world, this.textureManager);
        this.ingameHud = new GameClock(this);
        this.guiAchievement = new NotificationRenderer(this);
        Achievements.rootAchievement.setDescriptionFormat(new FormatProvider(this));
        this.loadingScreen = new ProgressScreen2(this);
        GL11.glViewport(0, 0, this.displayWidth, this.displayHeight);

        new ModClient().start();
        ConfigStore2 accounts = ModClient.INSTANCE.getProfileManager();
        if (accounts != null && accounts.getProfile() != null)
        {
            this.setSession(new UserSession(accounts.getProfile().getDisplayName(), accounts.getProfile().getUuid(), "", "legacy"));
        }

        if (this.serverName != null)
        {
            this.displayGuiScreen(new GuiConnecting(new MainMenuScreen(), this, new FrameStats(this.serverName, this.serverName + ":" + this.serverPort), this.serverName, this.serverPort));
        }
        else
        {
            this.displayGuiScreen(new MainMenuScreen());
        }

        if (this.gameSettings.fullScreen && !this.fullscreen || this.startFullscreen)
        {
            this.toggleFullscreen();
        }
    }

    private void createDisplay() throws LWJGLException
    {
        Display.setResizable(true);
        Display.setTitle("Client " + this.version);
        Display.setDisplayMode(new DisplayMode(this.displayWidth, this.displayHeight));
        Display.create();
        Display.setVSyncEnabled(this.gameSettings.enableVsync);
    }

    public void refreshResources()
    {
        java.util.List<ResourceProvider> packs = new java.util.ArrayList<ResourceProvider>();
        packs.add(this.defaultResourcePack);
        for (ModFile file : this.diskCache.getPendingEntries())
        {
            packs.add(file.getSource());
        }
        if (this.diskCache.getLoader() != null)
        {
            packs.add(this.diskCache.getLoader());
        }
        this.languageManager.load(packs);
        this.resourceManager.reloadResources(packs);

        if (this.renderGlobal != null)
        {
            this.renderGlobal.loadRenderers();
        }
    }

    public ListenableFuture<Object> scheduleReload()
    {
        return this.schedule(new Runnable()
        {
            public void run()
            {
                Minecraft.this.refreshResources();
            }
        });
    }

    private void runGameLoop()
    {
        long frameStart = System.nanoTime();
        this.profiler.startSection("root");

        if (Display.isCreated() && Display.isCloseRequested())
        {
            this.shutdown();
        }

        if (this.isGamePaused && this.world != null)
        {
            float partialTicks = this.timer.renderPartialTicks;
            this.timer.updateTimer();
            this.timer.renderPartialTicks = partialTicks;
        }
        else
        {
            this.timer.updateTimer();
        }

        this.profiler.startSection("scheduledExecutables");
        synchronized (this.scheduledTasks)
        {
            while (!this.scheduledTasks.isEmpty())
            {
                OperatingSystemUtil.runAndLog(this.scheduledTasks.poll(), logger);
            }
        }

        boolean wasPaused = this.isGamePaused;
        // a screen pauses the game that it lies over: before the login brings the world the server must tick on;
        // decided before the ticks, so that a screen's own first tick (the credits resume their music) stands
        this.isGamePaused = this.isSingleplayer() && this.world != null && this.currentScreen != null && this.currentScreen.doesPauseGame() && !this.integratedServer.isPublic();
        if (wasPaused != this.isGamePaused)
        {
            if (this.isGamePaused)
            {
                this.soundHandler.pauseSounds();
            }
            else
            {
                this.soundHandler.resumeSounds();
            }
        }

        this.profiler.switchSection("tick");
        for (int tick = 0; tick < this.timer.elapsedTicks; ++tick)
        {
            this.runTick();
        }

        this.profiler.switchSection("sound");
        if (this.renderViewEntity != null)
        {
            this.soundHandler.setListener(this.renderViewEntity, this.timer.renderPartialTicks);
        }

        this.profiler.switchSection("render");
        GL11.glPushMatrix();
        this.framebuffer.begin(true);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // changed sections are queued for a quarter of the frame that the frame-rate limit allows (a 60th of a second without one)
        int frameRate = this.gameSettings.limitFramerate > 0 && this.gameSettings.limitFramerate < 260 ? this.gameSettings.limitFramerate : 60;
        this.gameRenderer.updateCameraAndRender(this.timer.renderPartialTicks, System.nanoTime() + 1000000000L / frameRate / 4);
        this.framebuffer.end();
        GL11.glPopMatrix();
        GL11.glPushMatrix();
        this.framebuffer.draw(this.displayWidth, this.displayHeight);
        GL11.glPopMatrix();
        this.guiAchievement.render();
        Engine.recordFrame();
        this.profiler.endSection();

        this.profiler.startSection("display");
        this.updateDisplay();
        Thread.yield();
        this.checkWindowResize();
        this.frameTimer.addSample(System.nanoTime() - frameStart);
        this.profiler.endSection();

        ++this.fpsCounter;
        while (getSystemTime() >= this.debugUpdateTime + 1000L)
        {
            debugFPS = this.fpsCounter;
            this.debugUpdateTime += 1000L;
            this.fpsCounter = 0;
        }

        int limit = this.gameSettings.limitFramerate;
        if (this.world == null && this.currentScreen != null)
        {
            limit = 30;
        }
        if (limit > 0 && limit < 260)
        {
            Display.sync(limit);
        }
        this.profiler.endSection();
    }

    public void updateDisplay()
    {
        if (Display.isCreated())
        {
            Display.update();
        }
    }

    private void checkWindowResize()
    {
        if (!this.fullscreen && Display.isCreated() && Display.wasResized())
        {
            this.resize(Math.max(1, Display.getWidth()), Math.max(1, Display.getHeight()));
        }
    }

    private void resize(int width, int height)
    {
        this.displayWidth = Math.max(1, width);
        this.displayHeight = Math.max(1, height);
        this.framebuffer.resize(this.displayWidth, this.displayHeight);

        if (this.currentScreen != null)
        {
            ScaleCalculator scale = new ScaleCalculator(this);
            this.currentScreen.onResize(this, scale.getWidth(), scale.getHeight());
        }

        this.loadingScreen = new ProgressScreen2(this);

        if (ModClient.INSTANCE != null)
        {
            ModClient.INSTANCE.getEventBus().onEvent(new CountDataPacket(this.displayWidth, this.displayHeight, false));
        }
    }

    public void toggleFullscreen()
    {
        try
        {
            this.fullscreen = !this.fullscreen;
            this.gameSettings.fullScreen = this.fullscreen;

            if (this.fullscreen)
            {
                Display.setDisplayMode(Display.getDesktopDisplayMode());
                this.displayWidth = Display.getDisplayMode().getWidth();
                this.displayHeight = Display.getDisplayMode().getHeight();
            }
            else
            {
                Display.setDisplayMode(new DisplayMode(this.tempDisplayWidth, this.tempDisplayHeight));
                this.displayWidth = this.tempDisplayWidth;
                this.displayHeight = this.tempDisplayHeight;
            }

            Display.setFullscreen(this.fullscreen);
            Display.setVSyncEnabled(this.gameSettings.enableVsync);
            this.resize(this.displayWidth, this.displayHeight);
            this.updateDisplay();
        }
        catch (LWJGLException exception)
        {
            logger.error("Couldn't toggle fullscreen", exception);
        }
    }

    public boolean isFullscreen()
    {
        return this.fullscreen;
    }

    /** One game tick: the screen, the HUD, the input, the world and its player. */
    public void runTick()
    {
        if (this.leftClickCounter > 0)
        {
            --this.leftClickCounter;
        }

        this.profiler.startSection("gui");
        if (!this.isGamePaused)
        {
            this.ingameHud.updateTick();
        }

        this.profiler.switchSection("pick");
        this.gameRenderer.getMouseOver(1.0F);
        this.target = this.hitResult == null ? null : this.hitResult.entity;

        this.profiler.switchSection("gameMode");
        if (!this.isGamePaused && this.world != null)
        {
            this.controller.updateController();
        }

        this.profiler.switchSection("music");
        this.musicController.onClick();
        if (!this.isGamePaused)
        {
            this.soundHandler.onClick();
        }
        this.profiler.switchSection("textures");
        if (!this.isGamePaused)
        {
            this.textureManager.refresh();
        }

        if (this.currentScreen == null && this.player != null && this.player.getHealth() <= 0.0F)
        {
            this.displayGuiScreen(new StatusScreen());
        }
        else if (this.currentScreen == null && this.player != null && this.player.isPlayerSleeping())
        {
            this.displayGuiScreen(new ChatScreen());
        }
        else if (this.currentScreen instanceof ChatScreen && !this.player.isPlayerSleeping())
        {
            this.displayGuiScreen(null);
        }

        if (this.currentScreen != null)
        {
            this.leftClickCounter = 10000;
            try
            {
                this.currentScreen.handleInput();
                if (this.currentScreen != null)
                {
                    this.currentScreen.updateScreen();
                }
                if (this.currentScreen != null)
                {
                    this.currentScreen.tick();
                }
            }
            catch (java.io.IOException exception)
            {
                logger.error("Screen input failed", exception);
            }
        }

        if (this.currentScreen == null || this.currentScreen.allowUserInput)
        {
            this.profiler.switchSection("mouse");
            while (Mouse.next())
            {
                int button = Mouse.getEventButton();
                int wheel = Mouse.getEventDWheel();
                if (wheel != 0 && this.currentScreen == null && this.player != null)
                {
                    if (!this.player.isSpectator()) this.player.inventory.changeCurrentItem(wheel);
                    else if (this.ingameHud.spectatorMenu.hasHotbar()) this.ingameHud.spectatorMenu.scrollSlot(-Integer.signum(wheel));
                }
                if (this.currentScreen == null && !this.gameActive && Mouse.getEventButtonState())
                {
                    this.setIngameFocus();
                    continue;
                }
                RegistryEntry.setVisible(button - 100, Mouse.getEventButtonState());
                if (Mouse.getEventButtonState())
                {
                    RegistryEntry.addReference(button - 100);
                    if (this.currentScreen == null && this.gameActive)
                    {
                        ModClient.INSTANCE.getEventBus().onEvent(new IntValue(button));
                    }
                    this.processKeyBinds();
                }
            }
        }

        // the keys come here over a screen too, so that F11 works there; the screen gets the others, the game's bindings none
        if (Keyboard.isCreated())
        {
            this.profiler.switchSection("keyboard");
            while (Keyboard.next())
            {
                int key = Keyboard.getEventKey() == 0 ? Keyboard.getEventCharacter() + 256 : Keyboard.getEventKey();
                boolean inGame = this.currentScreen == null;
                if (inGame) RegistryEntry.setVisible(key, Keyboard.getEventKeyState());
                if (Keyboard.getEventKeyState())
                {
                    if (inGame) RegistryEntry.addReference(key);
                    if (key == Keyboard.KEY_F11)
                    {
                        this.toggleFullscreen();
                    }
                    else if (this.currentScreen != null)
                    {
                        try
                        {
                            this.currentScreen.handleKeyboardInput();
                        }
                        catch (java.io.IOException exception)
                        {
                            logger.error("Keyboard input failed", exception);
                        }
                    }
                    else if (key == Keyboard.KEY_ESCAPE)
                    {
                        this.displayInGameMenu();
                    }
                    else if (key == Keyboard.KEY_F3)
                    {
                        this.gameSettings.showDebugInfo = !this.gameSettings.showDebugInfo;
                    }
                    else if (key == Keyboard.KEY_F1)
                    {
                        this.gameSettings.hideGUI = !this.gameSettings.hideGUI;
                    }
                    this.processKeyBinds();
                    if (inGame && this.currentScreen == null) ModClient.INSTANCE.onKey(key);
                }
            }
        }

        // a click counts as an attack only once the attack key has been let go since the last screen or focus
        if (!this.gameSettings.attackKey.isVisible())
        {
            this.leftClickCounter = 0;
        }

        if (this.currentScreen == null && this.gameActive && this.player != null && this.gameSettings.attackKey.isVisible() && this.hitResult != null && this.hitResult.mode == HitType.BLOCK)
        {
            if (this.controller.damageBlock(this.hitResult.getSettings(), this.hitResult.facing))
            {
                this.effectRenderer.addBlockDestroyEffects(this.hitResult.getSettings(), this.hitResult);
            }
        }
        else if (this.player != null)
        {
            this.controller.resetBlockRemoving();
        }

        if (this.player != null && this.player.isUsingItem() && !this.gameSettings.useKey.isVisible())
        {
            this.controller.onStoppedUsingItem(this.player);
        }

        if (this.world != null)
        {
            if (this.player != null)
            {
                this.profiler.switchSection("gameRenderer");
                if (!this.isGamePaused)
                {
                    this.gameRenderer.updateRenderer();
                }

                this.profiler.switchSection("levelRenderer");
                if (!this.isGamePaused)
                {
                    this.renderGlobal.updateClouds();
                }

                this.profiler.switchSection("level");
                if (!this.isGamePaused)
                {
                    this.world.updateEntities();
                    this.world.tick();
                    // the blocks' display ticks around the player: water, lava and fire sounds and their particles
                    this.world.tickRandomBlocks(MathHelper.floor(this.player.posX), MathHelper.floor(this.player.posY), MathHelper.floor(this.player.posZ));
                }
            }

            this.profiler.switchSection("particles");
            if (!this.isGamePaused)
            {
                this.effectRenderer.tickParticles();
            }
        }

        // the play connection once logged in, else the integrated server's connection while it logs in
        NetConnection connection = this.netHandler != null ? this.netHandler.getNetworkManager() : this.pendingConnection;
        if (connection != null)
        {
            this.profiler.switchSection("pendingConnection");
            if (connection.isChannelOpen())
            {
                connection.flush();
            }
            else
            {
                connection.handleDisconnect();
                this.pendingConnection = null;
            }
        }

        this.profiler.endSection();
        this.systemTime = getSystemTime();
    }

    /** Acts on the counted presses of the bound keys, each press once; the game's keys only while no screen is open. */
    private void processKeyBinds()
    {
        while (this.gameSettings.screenshotKey.tryConsume())
        {
            this.ingameHud.getChatHud().printChatMessage(ScreenshotUtil.takeScreenshot(this.gameDirectory, this.displayWidth, this.displayHeight, this.framebuffer));
        }

        if (this.currentScreen != null || this.player == null)
        {
            return;
        }

        while (this.gameSettings.perspectiveKey.tryConsume())
        {
            this.gameSettings.thirdPersonView = (this.gameSettings.thirdPersonView + 1) % 3;
        }

        for (int slot = 0; slot < 9; ++slot)
        {
            while (this.gameSettings.hotbarKeys[slot].tryConsume())
            {
                if (this.player.isSpectator()) this.ingameHud.spectatorMenu.selectSlot(slot);
                else this.player.inventory.currentItem = slot;
            }
        }

        while (this.gameSettings.dropKey.tryConsume())
        {
            this.player.connection.sendPacket(new ItemUsePacket(GuiScreen.isCtrlKeyDown() ? HandType.DROP_ALL_ITEMS : HandType.DROP_ITEM, BlockPos.ORIGIN, Direction.DOWN));
        }

        while (this.gameActive && this.gameSettings.attackKey.tryConsume())
        {
            this.clickMouse();
        }

        while (this.gameActive && this.gameSettings.useKey.tryConsume())
        {
            this.rightClickMouse();
        }

        while (this.gameActive && this.gameSettings.pickKey.tryConsume())
        {
            this.middleClickMouse();
        }

        if (this.gameSettings.keyBinding.tryConsume())
        {
            if (this.player.ridingEntity instanceof Mob)
            {
                // on a horse the key opens the horse's inventory, which the server opens
                this.player.connection.sendPacket(new PacketItemSlot(this.player, EntityAction2.OPEN_INVENTORY));
            }
            else
            {
                this.player.connection.sendPacket(new ApiPacket(PacketAction.OPEN_INVENTORY_ACHIEVEMENT));
                this.displayGuiScreen(this.controller.getGameMode() == GameMode.CREATIVE ? new SlotOwner(this.player) : new InventoryScreen(this.player));
            }
        }
        else if (this.gameSettings.chatKey.tryConsume())
        {
            this.displayGuiScreen(new ChatScreen2());
        }
        else if (this.gameSettings.commandKey.tryConsume())
        {
            this.displayGuiScreen(new ChatScreen2("/"));
        }
    }

    private void clickMouse()
    {
        if (this.leftClickCounter <= 0 && this.hitResult != null && this.player != null)
        {
            this.player.swingItem();
            if (this.hitResult.entity != null)
            {
                this.controller.attackEntity(this.player, this.hitResult.entity);
            }
            else if (this.hitResult.mode == HitType.BLOCK)
            {
                this.controller.clickBlock(this.hitResult.getSettings(), this.hitResult.facing);
            }
        }
    }

    private void rightClickMouse()
    {
        if (this.player == null)
        {
            return;
        }
        ItemStack stack = this.player.inventory.getCurrentItem();
        boolean used = false;
        if (this.hitResult != null && this.hitResult.entity != null)
        {
            used = this.controller.interactWithEntity(this.player, this.hitResult.entity);
        }
        else if (this.hitResult != null && this.hitResult.mode == HitType.BLOCK)
        {
            used = this.controller.useItemOnBlock(this.player, this.world, stack, this.hitResult.getSettings(), this.hitResult.facing, this.hitResult.size);
        }
        if (!used && stack != null)
        {
            this.controller.useItem(this.player, this.world, stack);
        }
    }

    /** The pick key in creative: the aimed block's stack is selected in the hotbar, or put in the held slot and sent to the server. */
    private void middleClickMouse()
    {
        if (this.hitResult == null || this.hitResult.mode != HitType.BLOCK || this.controller.getGameMode() != GameMode.CREATIVE)
        {
            return;
        }

        BlockPos pos = this.hitResult.getSettings();
        Block block = this.world.getBlockState(pos).getBlockType();
        Item item = block.getItemStack(this.world, pos);

        if (item == null)
        {
            return;
        }

        ItemStack stack = new ItemStack(item, 1, block.getMetaAt(this.world, pos));
        PlayerInventory inventory = this.player.inventory;

        for (int slot = 0; slot < 9; ++slot)
        {
            ItemStack held = inventory.getStack(slot);

            if (held != null && held.getItem() == item && held.getMetadata() == stack.getMetadata())
            {
                inventory.currentItem = slot;
                return;
            }
        }

        inventory.setStack(inventory.currentItem, stack);
        this.controller.sendSlot(stack, 36 + inventory.currentItem);
    }

    public void displayGuiScreen(GuiScreen screen)
    {
        if (this.currentScreen != null)
        {
            this.currentScreen.onGuiClosed();
        }

        if (screen == null && this.world == null)
        {
            screen = new MainMenuScreen();
        }

        this.currentScreen = screen;

        if (screen != null)
        {
            RegistryEntry.resetAll();
            this.setIngameNotInFocus();
            ScaleCalculator scale = new ScaleCalculator(this);
            screen.setWorldAndResolution(this, scale.getWidth(), scale.getHeight());
        }
        else
        {
            this.setIngameFocus();
        }
    }

    public void displayInGameMenu()
    {
        if (this.currentScreen == null)
        {
            this.displayGuiScreen(new MenuScreen());
        }
    }

    public void setIngameFocus()
    {
        if (Display.isActive() && !this.gameActive)
        {
            this.gameActive = true;
            Mouse.setGrabbed(true);
            // a key kept held through a screen and let go there is no longer held
            for (RegistryEntry key : this.gameSettings.keyBindings)
            {
                key.visible &= GameSettings.isKeyDown(key);
            }
            this.displayGuiScreen(null);
            this.leftClickCounter = 10000;
        }
    }

    public void setIngameNotInFocus()
    {
        if (this.gameActive)
        {
            this.gameActive = false;
            Mouse.setGrabbed(false);
        }
    }

    /** Opens a world: the integrated server is started elsewhere; here the client side is set up or torn down. */
    public void loadWorld(WorldServer worldIn)
    {
        if (worldIn == null)
        {
            if (this.netHandler != null)
            {
                this.netHandler.cleanup();
            }
            if (this.integratedServer != null)
            {
                this.integratedServer.initiateShutdown();
                this.loadingScreen.onChat(Localization2.translate("minecraft.saving"));
                this.loadingScreen.onError("");

                // the server saves the world as it stops: wait for it, or the next opener of the save takes its lock first
                while (!this.integratedServer.isServerStopped())
                {
                    try
                    {
                        Thread.sleep(20L);
                    }
                    catch (InterruptedException exception)
                    {
                        // look again
                    }
                }
            }
            this.integratedServer = null;
            this.integratedServerRunning = false;
            this.soundHandler.stopSounds();
            this.netHandler = null;
            this.pendingConnection = null;
            this.currentServerData = null;
            this.ingameHud.getTabList().reset();
            this.gameRenderer.getMapRenderer().flushAll();
        }

        this.world = worldIn;
        this.renderGlobal.setWorldAndLoadRenderers(worldIn);
        this.effectRenderer.setWorld(worldIn);

        if (worldIn != null)
        {
            if (this.player == null)
            {
                this.player = this.controller.createClientPlayer(worldIn, new EntityDataMap());
            }
            this.player.preparePlayerToSpawn();
            worldIn.spawnEntityInWorld(this.player);
            this.renderViewEntity = this.player;
            ModClient.INSTANCE.getEventBus().onEvent(new BakHolder(worldIn));
        }
        else
        {
            this.player = null;
            this.renderViewEntity = null;
        }

        System.gc();
        this.systemTime = 0L;
    }

    /** Replaces the player by a new one in the given dimension, keeping its entity id: after a respawn or a dimension change. */
    public void setDimensionAndSpawnPlayer(int dimension)
    {
        int entityId = 0;
        boolean reducedDebug = this.player != null && this.player.hasReducedDebug();

        if (this.player != null)
        {
            entityId = this.player.getEntityId();
            this.world.removeEntity(this.player);
        }

        this.player = this.controller.createClientPlayer(this.world, this.player == null ? new EntityDataMap() : this.player.getStats());
        this.player.dimension = dimension;
        this.renderViewEntity = this.player;
        this.player.preparePlayerToSpawn();
        this.world.spawnEntityInWorld(this.player);
        this.player.setEntityId(entityId);
        this.player.setReducedDebug(reducedDebug);

        // the death screen may have opened again while the respawn was on its way
        if (this.currentScreen instanceof StatusScreen)
        {
            this.displayGuiScreen(null);
        }
    }

    /** Starts the integrated server on a saved world and joins it over a local connection. */
    public void launchIntegratedServer(String folderName, String worldName, ReplyStatus settings)
    {
        this.loadWorld(null);
        System.gc();
        this.integratedServer = new IntegratedServer(this, folderName, worldName, settings);
        this.integratedServer.startServerThread();
        this.integratedServerRunning = true;
        this.loadingScreen.onChat(Localization2.translate("minecraft.loading"));

        // the loading screen shows what the server does until it runs its ticks
        while (!this.integratedServer.isRunning() && !this.integratedServer.isServerStopped())
        {
            String message = this.integratedServer.getUserMessage();
            this.loadingScreen.onError(message == null ? "" : Localization2.translate(message));

            if (this.integratedServer.getPercentDone() > 0)
            {
                this.loadingScreen.onProgress(this.integratedServer.getPercentDone());
            }

            try
            {
                Thread.sleep(200L);
            }
            catch (InterruptedException exception)
            {
                // look again
            }
        }

        if (this.integratedServer.isServerStopped())
        {
            this.loadWorld(null);
            return;
        }

        // a working screen until the login brings the world: with no world a null screen would be the title screen
        this.displayGuiScreen(new InfoScreen2());
        SocketAddress address = this.integratedServer.getNetworkSystem().addLocalEndpoint();
        NetConnection connection = NetConnection.connectLocal(address);
        connection.setPacketListener(new ChatPacket(connection, this, null));
        connection.sendPacket(new StatusPacket2(47, address.toString(), 0, ConnectionState.LOGIN));
        connection.sendPacket(new LoginStartPacket(this.getSession().toGameProfile()));
        this.pendingConnection = connection;
    }

    public void launchWorld(String folderName, String worldName, ReplyStatus settings)
    {
        this.launchIntegratedServer(folderName, worldName, settings);
    }

    public boolean isIntegratedServerRunning()
    {
        return this.integratedServerRunning;
    }

    public boolean isSingleplayer()
    {
        return this.integratedServerRunning && this.integratedServer != null;
    }

    public IntegratedServer getIntegratedServer()
    {
        return this.integratedServer;
    }

    /** The client's usage snooper (a stand-in that sends nothing), made when first asked for. */
    public PlayerUsageSnooper getPlayerUsageSnooper()
    {
        if (this.usageSnooper == null)
        {
            this.usageSnooper = new PlayerUsageSnooper("client");
        }

        this.usageSnooper.addStat("display_frequency", Display.getDisplayMode().getFrequency());
        this.usageSnooper.addStat("display_type", this.fullscreen ? "fullscreen" : "windowed");
        return this.usageSnooper;
    }

    private PlayerUsageSnooper usageSnooper;

    public boolean isConnectedToRealms()
    {
        return this.connectedToRealms;
    }

    public void setConnectedToRealms(boolean connectedToRealms)
    {
        this.connectedToRealms = connectedToRealms;
    }

    public void setServerData(FrameStats serverData)
    {
        this.currentServerData = serverData;
    }

    public FrameStats getFrameStats()
    {
        return this.currentServerData;
    }

    public void setNetHandler(EntityList netHandler)
    {
        this.netHandler = netHandler;
    }

    public EntityList getNetHandler()
    {
        return this.netHandler;
    }

    public <V> ListenableFuture<V> schedule(Callable<V> task)
    {
        if (Thread.currentThread() == this.mainThread)
        {
            try
            {
                return com.google.common.util.concurrent.Futures.immediateFuture(task.call());
            }
            catch (Exception exception)
            {
                return com.google.common.util.concurrent.Futures.immediateFailedFuture(exception);
            }
        }
        ListenableFutureTask<V> future = ListenableFutureTask.create(task);
        synchronized (this.scheduledTasks)
        {
            this.scheduledTasks.add(future);
        }
        return future;
    }

    public ListenableFuture<Object> schedule(Runnable task)
    {
        return this.schedule(Executors.callable(task));
    }

    public ListenableFuture<Object> submit(Runnable task)
    {
        return this.schedule(task);
    }

    /** Whether the caller is on the main thread, where a packet is handled at once. */
    public boolean isStopped()
    {
        return this.isCallingFromMinecraftThread();
    }

    public boolean isCallingFromMinecraftThread()
    {
        return Thread.currentThread() == this.mainThread;
    }

    public void shutdown()
    {
        this.running = false;
    }

    private void shutdownMinecraftApplet()
    {
        try
        {
            logger.info("Shutting down");
            if (this.world != null || this.integratedServer != null)
            {
                this.loadWorld(null);
            }
            this.soundHandler.unloadSounds();
        }
        finally
        {
            Display.destroy();
            if (!this.hasCrashed)
            {
                System.exit(0);
            }
        }
        System.gc();
    }

    private void freeMemory()
    {
        try
        {
            this.renderGlobal.deleteAllDisplayLists();
        }
        catch (Throwable throwable)
        {
            // nothing more to free
        }
        this.loadWorld(null);
        System.gc();
    }

    public void crashed(CrashReport2 report)
    {
        this.hasCrashed = true;
        this.crashReporter = report;
    }

    public void displayCrashReport(CrashReport2 report)
    {
        File dir = new File(this.gameDirectory, "crash-reports");
        File file = new File(dir, "crash-" + new java.text.SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new java.util.Date()) + "-client.txt");
        System.out.println(report.buildReport());

        if (report.getFile() != null)
        {
            System.out.println("The crash report is in " + report.getFile());
            System.exit(-1);
        }
        else if (report.saveToFile(file))
        {
            System.out.println("The crash report is in " + file.getAbsolutePath());
            System.exit(-1);
        }
        else
        {
            System.out.println("The crash report could not be written.");
            System.exit(-2);
        }
    }

    public CrashReport2 createCrashReport(CrashReport2 report)
    {
        return this.addGraphicsAndWorldToCrashReport(report);
    }

    public CrashReport2 addGraphicsAndWorldToCrashReport(CrashReport2 report)
    {
        CrashReport category = report.getMainCategory();
        category.addDetail("Open screen", new GameNameCallable(this));
        category.addDetail("Window library", new VersionCallable(this));
        category.addDetail("Graphics driver", new NameCallable4(this));
        category.addDetail("Graphics capabilities", new NameCallable5(this));
        category.addDetail("Vertex buffers", new StatusCallable(this));
        category.addDetail("Signed", new SignerCheckTask(this));
        category.addDetail("Client kind", new NameCallable7(this));
        category.addDetail("Asset index", new AssetCallable(this));
        category.addDetail("Language", new ToStringTask2(this));
        category.addDetail("Profiler section", new TextFetcher(this));
        return report;
    }

    public static Minecraft getMinecraft()
    {
        return instance;
    }

    static String getInfoString(Minecraft mc)
    {
        return mc.assetIndex;
    }

    public static Minecraft getInstance()
    {
        return instance;
    }

    /** Stops the running integrated server, if any: the start's shutdown hook calls it. */
    public static void stopIntegratedServer()
    {
        if (instance != null && instance.integratedServer != null)
        {
            instance.integratedServer.stopServer();
        }
    }

    public static long getSystemTime()
    {
        return Sys.getTime() * 1000L / Sys.getTimerResolution();
    }

    public static int getDebugFPS()
    {
        return debugFPS;
    }

    public static int getFlag()
    {
        return flag;
    }

    public static int getPhase()
    {
        return phase;
    }

    public static int isShowing()
    {
        return showing;
    }

    public static boolean isGuiEnabled()
    {
        return instance == null || !instance.gameSettings.hideGUI;
    }

    public static int getMaxTextureSize()
    {
        if (maxTextureSize < 0)
        {
            for (int size = 16384; size > 0; size >>= 1)
            {
                GL11.glTexImage2D(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (java.nio.ByteBuffer)null);
                if (GL11.glGetTexLevelParameteri(GL11.GL_PROXY_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH) != 0)
                {
                    maxTextureSize = size;
                    break;
                }
            }
        }
        return maxTextureSize;
    }

    public static Map<String, String> getDownloadHeaders()
    {
        Map<String, String> headers = new HashMap<String, String>();
        if (instance != null)
        {
            headers.put("X-Player-Name", instance.session.getUsername());
            headers.put("X-Player-UUID", instance.session.getSessionToken());
            headers.put("X-Client-Version", instance.version);
        }
        return headers;
    }

    public static String getPlayerName()
    {
        return instance.session.getUsername();
    }

    public boolean isJava64Bit()
    {
        String[] keys = new String[] {"sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch"};
        for (String key : keys)
        {
            String value = System.getProperty(key);
            if (value != null && value.contains("64"))
            {
                return true;
            }
        }
        return false;
    }

    public String getVersionInfo()
    {
        return this.version;
    }

    public boolean forcesEvenScale()
    {
        return this.gameSettings.forceUnicodeFont;
    }

    /** Whether a login is under way: the world it brings replaces the screen, so a finished working screen waits for it. */
    public boolean isBusy()
    {
        return this.netHandler == null && this.pendingConnection != null;
    }

    public UserSession getSession()
    {
        return this.session;
    }

    /** Plays on as another account (the mod client's accounts screen): the next login and the next world use it. */
    public void setSession(UserSession session)
    {
        this.session = session;
    }

    public PropertyMap getProfileProperties()
    {
        return this.profileProperties;
    }

    public Proxy getProxy()
    {
        return this.proxy;
    }

    public TickBuffer getFrameTimer()
    {
        return this.frameTimer;
    }

    public SoundHandler getSoundHandler()
    {
        return this.soundHandler;
    }

    public SnapshotTracker getMusicController()
    {
        return this.musicController;
    }

    /** The music that fits the moment: of the credits, of the dimension the player is in, or of the menu. */
    public ScreenType getCurrentScreen()
    {
        if (this.currentScreen instanceof CreditsScreen)
        {
            return ScreenType.CREDITS;
        }

        if (this.player == null)
        {
            return ScreenType.MENU;
        }

        if (this.player.dimension == -1)
        {
            return ScreenType.NETHER;
        }

        if (this.player.dimension == 1)
        {
            return ScreenType.END;
        }

        return this.controller.getGameMode() == GameMode.CREATIVE ? ScreenType.CREATIVE : ScreenType.GAME;
    }

    public TextureLoader getSkinManager()
    {
        return this.skinManager;
    }

    public FramebufferTexture getFramebuffer()
    {
        return this.framebuffer;
    }

    /** Whether the commands that need a world are refused: there is no world open. */
    public boolean isRestricted()
    {
        return this.world == null || this.player == null;
    }

    public TextureManager getTextureManager()
    {
        return this.textureManager;
    }

    public Accounts getSaveLoader()
    {
        return this.saveLoader;
    }

    public boolean isDemo()
    {
        return this.demo;
    }

    public ResourceManager getResourceManager()
    {
        return this.resourceManager;
    }

    public ChunkLoader getModelManager()
    {
        return this.modelManager;
    }

    public ImageTexture getLightmapTexture()
    {
        return this.gameRenderer.getLightmapTexture();
    }

    public DiskCache getDiskCache()
    {
        return this.diskCache;
    }

    public ProfileManager getLanguageManager()
    {
        return this.languageManager;
    }

    public TileMap getSpriteMap()
    {
        return this.textureMap;
    }

    public EntityLabelRenderer getRenderItem()
    {
        return this.renderItem;
    }

    public ItemInHandRenderer getItemRenderer()
    {
        return this.itemRenderer;
    }

    public EntityRenderDispatcher getRenderManager()
    {
        return this.renderManager;
    }

    public ActionDispatcher getBlockRendererDispatcher()
    {
        return this.blockRenderDispatcher;
    }

    public Entity2 getRenderViewEntity()
    {
        return this.renderViewEntity;
    }

    public void setRenderViewEntity(Entity2 entity)
    {
        this.renderViewEntity = entity;
        this.gameRenderer.loadEntityShader(entity);
    }

    public boolean isGamePaused()
    {
        return this.isGamePaused;
    }
}
