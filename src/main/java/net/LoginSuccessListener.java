/*
 * Once the watched channel operation completes, applies the server's network compression threshold
 * to the login handler's connection.
 */
package net;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

class LoginSuccessListener implements ChannelFutureListener {
    final ServerLoginHandler handler;

    LoginSuccessListener(ServerLoginHandler loginHandler) {
        this.handler = loginHandler;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        handler.connection.setCompressionThreshold(ServerLoginHandler.getServer(handler).getNetworkCompressionThreshold());
    }
}
