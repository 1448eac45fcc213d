package net;

/** What the start hands the game: the session, the window, the folders, the label and the server to join. */
public class ServiceBundle {
	private static boolean initialized;
	public final SessionContext sessionContext;
	public final ViewSettings viewSettings;
	public final DirectorySettings directorySettings;
	public final ConnectionSettings connectionSettings;
	public final NamedIndex server;

	public ServiceBundle(SessionContext sessionContext, ViewSettings viewSettings, DirectorySettings directorySettings, ConnectionSettings connectionSettings, NamedIndex server) {
		this.sessionContext = sessionContext;
		this.viewSettings = viewSettings;
		this.directorySettings = directorySettings;
		this.connectionSettings = connectionSettings;
		this.server = server;
	}

	public static boolean isInitialized() {
		return initialized;
	}
}
