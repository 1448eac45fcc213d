package net;

import com.mojang.realmsclient.gui.ChatFormatting;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the client's relay connection (a web socket to the maker's relay server, whose address the code
 * hides): it connects with the JDK's web socket client when it is given an address, hands each line the server
 * sends to the remote commands (ModuleManager3), which keep the names of the client users online, and marks
 * those names in chat and tab-list text.
 */
public class WebSocketRelayClient implements WebSocket.Listener {
    private static boolean release;
    private final URI uri;
    private WebSocket socket;
    private boolean closed = true;
    private final StringBuilder pending = new StringBuilder();
    public final Map<String, String> names = new ConcurrentHashMap<>();
    private String tag = ChatFormatting.DARK_AQUA + "*" + ChatFormatting.WHITE;

    public WebSocketRelayClient(final URI uri) {
        this.uri = uri;
    }

    public static boolean isRelease() {
        return release;
    }

    /**
     * Opens the connection; without an address it stays closed.
     */
    public void connect() {
        if (this.uri == null || this.uri.getHost() == null) {
            return;
        }
        HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(this.uri, this).whenComplete((socket, error) -> {
            if (error == null) {
                this.socket = socket;
                this.closed = false;
            }
        });
    }

    public boolean isClosed() {
        return this.closed;
    }

    public boolean isOpen() {
        return !this.closed && this.socket != null;
    }

    @Override
    public CompletionStage<?> onText(final WebSocket webSocket, final CharSequence data, final boolean last) {
        this.pending.append(data);
        if (last) {
            final ModuleManager3 commands = ModClient.INSTANCE.getRemoteCommands();
            for (final String line : this.pending.toString().split("\n")) {
                if (commands != null && !line.trim().isEmpty()) {
                    commands.dispatchCommand(line.trim());
                }
            }
            this.pending.setLength(0);
        }
        webSocket.request(1);
        return null;
    }

    @Override
    public CompletionStage<?> onClose(final WebSocket webSocket, final int statusCode, final String reason) {
        this.closed = true;
        return null;
    }

    @Override
    public void onError(final WebSocket webSocket, final Throwable error) {
        this.closed = true;
    }

    /**
     * @return the mark put before the names of client users
     */
    public String getTag() {
        return this.tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    /**
     * @return the chat line with the online names marked
     */
    public String process(final String text) {
        String result = text;
        for (final Map.Entry<String, String> entry : this.names.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue() + entry.getKey());
        }
        return result;
    }

    /**
     * @return the tab-list name, marked when it is online on the relay
     */
    public String decodeMessage(final String name) {
        return this.process(name);
    }
}
