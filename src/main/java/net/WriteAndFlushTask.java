/*
 * Runnable that sends one message on a connection's channel. It first switches the connection to
 * the requested state if that differs from the current one, then attaches the caller's listeners.
 */
package net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.util.concurrent.GenericFutureListener;

class WriteAndFlushTask implements Runnable {
    final ConnectionState initial;
    final GenericFutureListener[] listeners;
    final ConnectionState current;
    final NetConnection owner;
    final Codec message;

    WriteAndFlushTask(NetConnection owner, ConnectionState initial, ConnectionState current, Codec message, GenericFutureListener[] listeners) {
        this.owner = owner;
        this.initial = initial;
        this.current = current;
        this.message = message;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        // When this returns true, the state switch and all listeners are skipped and the message
        // is only written.
        final boolean cancelled = PacketBuffer.isDebugFlagClear();
        if (!cancelled && initial != current) {
            owner.setConnectionState(initial);
        }
        ChannelFuture channelFuture = NetConnection.getChannel(owner).writeAndFlush(message);
        if (cancelled) return;
        if (listeners != null) {
            channelFuture.addListeners(listeners);
        }
        // Netty's listener fires a failed write through the pipeline as an exception rather than
        // letting it pass silently.
        channelFuture.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
    }
}
