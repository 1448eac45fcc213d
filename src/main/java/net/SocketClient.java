package net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the relay stand-in (see WebSocketRelayClient): the holder of the relay connection. {@code client} is the
 * present connection, which ReconnectThread replaces once it has closed; each new connection is handed to the
 * listeners in the registry. Nothing in the program creates one (the relay's users ask ModClient.getRelay()), so no
 * listener is registered and no ReconnectThread is started.
 */
class SocketClient {
    WebSocketRelayClient client;
    private final Registry registry = new Registry();

    static Registry listenersOf(final SocketClient owner) {
        return owner.registry;
    }

    /**
     * The listeners that are handed each new relay connection.
     */
    static final class Registry {
        final List<Listener> listeners = new CopyOnWriteArrayList<>();
    }

    interface Listener {
        void setConnection(WebSocketRelayClient connection);
    }
}
