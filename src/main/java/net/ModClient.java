package net;

import java.io.File;
import java.util.function.Supplier;

/**
 * The mod layer's instance: made once at the game's start, it holds the event bus and the managers of the modules,
 * chat commands, HUD elements, notifications, macros, waypoints, friends, accounts and config profiles.
 */
public class ModClient {
    public static ModClient INSTANCE;
    public String username = "";
    public String uid = "";
    private final File directory;
    private final SimpleEventBus<Object> eventBus = new SimpleEventBus<>();
    private ModuleManager moduleManager;
    private ChatCommandManager commandManager;
    private ConfigStore macroManager;
    private EntryFileStore spawnPointManager;
    private EntryStore friendManager;
    private Toast notificationManager;
    private ToastQueue notifications;
    private ToastQueue2 hud;
    private ConfigManager configManager;
    private ConfigStore2 profileManager;
    private ProfileStore profileStore;
    private ModuleManager3 remoteCommands;
    private final WebSocketRelayClient relay = new WebSocketRelayClient(null);

    public ModClient() {
        INSTANCE = this;
        this.directory = new File(Minecraft.getInstance().gameDirectory, "client");
    }

    /**
     * Makes the managers, which register the modules, commands and HUD parts, and reads the saved files.
     * A part whose class cannot start (its string table does not decode) is left out and stays null.
     */
    public void start() {
        this.directory.mkdirs();
        this.moduleManager = create(ModuleManager::new);
        if (this.moduleManager != null) {
            this.moduleManager.registerModules();
            this.eventBus.onStart(this.moduleManager);
        }
        this.commandManager = create(ChatCommandManager::new);
        if (this.commandManager != null) {
            this.commandManager.registerModules();
        }
        this.macroManager = create(() -> new ConfigStore(this.directory));
        this.spawnPointManager = create(() -> new EntryFileStore(this.directory));
        this.friendManager = create(() -> new EntryStore(new File(this.directory, "friends.json")));
        if (this.friendManager != null) {
            this.friendManager.getStore().load(this.friendManager);
        }
        this.notificationManager = create(Toast::new);
        this.notifications = create(ToastQueue::new);
        this.hud = create(ToastQueue2::new);
        this.configManager = create(() -> new ConfigManager(new File(this.directory, "hud")));
        if (this.configManager != null) {
            this.configManager.loadAll();
            this.eventBus.onStart(this.configManager);
        }
        this.profileManager = create(() -> new ConfigStore2(this.directory));
        this.profileStore = create(() -> new ProfileStore(new File(this.directory, "profiles")));
        if (this.profileStore != null) {
            this.profileStore.loadProfiles();
        }
        this.remoteCommands = create(ModuleManager3::new);
        if (this.remoteCommands != null) {
            this.remoteCommands.registerModules();
        }
    }

    /**
     * Hands a pressed key to the event bus: bound modules toggle, macros run, HUD parts react.
     */
    public void onKey(final int key) {
        this.eventBus.onEvent(new Toggle(key));
    }

    private static <T> T create(final Supplier<T> factory) {
        try {
            return factory.get();
        } catch (final LinkageError | RuntimeException e) {
            System.err.println("Client part left out: " + e);
            return null;
        }
    }

    /**
     * @return the relay connection; its server's address is hidden in the code, so it stays closed
     */
    public WebSocketRelayClient getRelay() {
        return this.relay;
    }

    public ModuleManager3 getRemoteCommands() {
        return this.remoteCommands;
    }

    public File getDirectory() {
        return this.directory;
    }

    public SimpleEventBus<Object> getEventBus() {
        return this.eventBus;
    }

    public ModuleManager getModuleManager() {
        return this.moduleManager;
    }

    public ChatCommandManager getCommandManager() {
        return this.commandManager;
    }

    public ConfigStore getMacroManager() {
        return this.macroManager;
    }

    public EntryFileStore getSpawnPointManager() {
        return this.spawnPointManager;
    }

    public EntryStore getFriendManager() {
        return this.friendManager;
    }

    public Toast getNotificationManager() {
        return this.notificationManager;
    }

    public ToastQueue getNotifications() {
        return this.notifications;
    }

    public ToastQueue2 getHud() {
        return this.hud;
    }

    public ConfigManager getConfigManager() {
        return this.configManager;
    }

    public ConfigStore2 getProfileManager() {
        return this.profileManager;
    }

    public ProfileStore getProfileStore() {
        return this.profileStore;
    }
}
