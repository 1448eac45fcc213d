/*
 * Disconnects the host's handler with the stored message once the watched future completes, which
 * Netty reports for success and failure alike, so the disconnect happens either way.
 */
package net;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class SendPacketListener implements GenericFutureListener<Future<? super Void>>
{
    SendPacketListener(Host host, ChatComponent message)
    {
        this.connection = host;
        this.packet = message;
    }

    @Override
    public void operationComplete(Future<? super Void> future) throws Exception
    {
        this.connection.handler.disconnect(this.packet);
    }

    final ChatComponent packet;
    final Host connection;
}
