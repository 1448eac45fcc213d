/*
 * Netty channel initializer that appends the stored NetConnection to each new channel's pipeline,
 * so that connection receives the channel's events.
 */
package net;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;

final class PipelineInitializer2 extends ChannelInitializer<Channel> {
    final NetConnection handler;
    private static final String handlerName = "".intern();

    PipelineInitializer2(NetConnection netConnection) {
        this.handler = netConnection;
    }

    @Override
    protected void initChannel(Channel channel) throws Exception {
        channel.pipeline().addLast(handlerName, this.handler);
    }
}
