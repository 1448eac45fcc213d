/*
 * Wraps one Netty channel as the inbound handler that reads and writes packets for a client
 * connection. A static initializer fills a string table used for log messages, marker and
 * attribute names and pipeline handler names. Once channelActive has captured the channel,
 * incoming packets go through the mod event bus and then to the current SelectionListener.
 * Outgoing packets are written at once when the channel is open, or held in a concurrent queue
 * until it opens and drained in order before the next write. The factory methods build a
 * Bootstrap, wait for it to connect, and return the handler.
 */
package net;

import com.google.common.collect.Queues;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoop;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.epoll.Epoll;
import io.netty.channel.epoll.EpollEventLoopGroup;
import io.netty.channel.epoll.EpollSocketChannel;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalEventLoopGroup;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.TimeoutException;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

/**
 * Works on the channel field, which stays null until channelActive runs, so most methods expect an
 * active channel.
 */
public class NetConnection extends SimpleChannelInboundHandler<Codec> {
   private static final Logger LOGGER;
   public static final Marker PARENT_MARKER;
   public static final Marker CHILD_MARKER;
   public static final AttributeKey<ConnectionState> PROTOCOL_STATE_KEY;
   public static final LazyValue<NioEventLoopGroup> NIO_GROUP;
   public static final LazyValue<EpollEventLoopGroup> EPOLL_GROUP;
   public static final LazyValue<LocalEventLoopGroup> LOCAL_GROUP;
   /**
    * Only CLIENTBOUND makes sendPacket post outgoing packets to the event bus.
    */
   private final PacketProtocol direction;
   /**
    * Holds packets sent before the channel opened, in FIFO order, together with their write
    * listeners.
    */
   private final Queue<FutureHolder> pendingPackets = Queues.newConcurrentLinkedQueue();
   /**
    * Writers take the write lock to enqueue and flushQueue takes the read lock to drain, so no
    * packet is added while a drain is in progress.
    */
   private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
   private Channel channel;
   private SocketAddress remoteAddress;
   private SelectionListener packetListener;
   /**
    * Filled by disconnect and read by handleDisconnect as the reason passed to the listener.
    */
   private ChatComponent disconnectPacket;
   private boolean encrypted;
   /**
    * Set the first time handleDisconnect runs, so later calls only log a warning.
    */
   private boolean closing;
   /**
    * Indexed by position everywhere else, so the order of decoded entries must not change.
    */
   private static final String[] strings;

   static {
      // decodes the string table from two encoded blocks
      String[] decoded = new String[23];
      int count = 0;
      String encoded = "";
      int encodedLength = "".length();
      char chunkLength = '\b';
      int position = -1;

      outer:
      while (true) {
         // The first block uses one key and the second block uses another, set before its chunks
         // are read.
         int key = 55;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;

         while (true) {
            char[] chars = chunk.toCharArray();

            for (int index = 0; index < chars.length; index++) {
               int mask;
               // The mask repeats every seven characters and is combined with the block key before
               // the XOR.
               switch (index % 7) {
                  case 0:
                     mask = 16;
                     break;
                  case 1:
                     mask = 52;
                     break;
                  case 2:
                     mask = 46;
                     break;
                  case 3:
                     mask = 110;
                     break;
                  case 4:
                     mask = 45;
                     break;
                  case 5:
                     mask = 127;
                     break;
                  default:
                     mask = 118;
                     break;
               }

               chars[index] = (char) (chars[index] ^ (key ^ mask));
            }

            String value = new String(chars).intern();
            // A stage of 0 means the chunk came from the second block, whose end stops the loop.
            // Otherwise the end of the first block switches to the second block.
            if (stage == 0) {
               decoded[count++] = value;
               if ((position += chunkLength) >= encodedLength) {
                  break outer;
               }

               chunkLength = encoded.charAt(position);
            } else {
               decoded[count++] = value;
               if ((position += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }

               encoded = "";
               encodedLength = "".length();
               chunkLength = '\u0012';
               position = -1;
            }

            key = 125;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }

      // Everything below reads names from the decoded table, so it must run after the table is
      // filled.
      strings = decoded;
      LOGGER = LogManager.getLogger();
      PARENT_MARKER = MarkerManager.getMarker(strings[12]);
      // The child marker has the parent marker as its parent, so log filters on the parent also
      // match child messages.
      CHILD_MARKER = MarkerManager.getMarker(strings[15], PARENT_MARKER);
      PROTOCOL_STATE_KEY = AttributeKey.valueOf(strings[16]);
      // These LazyValue wrappers create each event loop group only on its first get().
      NIO_GROUP = new NioEventLoopProvider();
      EPOLL_GROUP = new EpollEventLoopFactory();
      LOCAL_GROUP = new LocalEventLoopProvider();
   }

   public NetConnection(PacketProtocol direction) {
      this.direction = direction;
   }

   @Override
   public void channelActive(ChannelHandlerContext context) throws Exception {
      // The channel and remote address must be stored before setConnectionState, which reads
      // this.channel.
      super.channelActive(context);
      this.channel = context.channel();
      this.remoteAddress = this.channel.remoteAddress();

      // A failure here is only logged as fatal and the channel stays active.
      try {
         this.setConnectionState(ConnectionState.HANDSHAKING);
      } catch (Throwable e) {
         LOGGER.fatal(e);
      }
   }

   /**
    * Stores the state as a channel attribute, which dispatchPacket compares with each packet's
    * state. It also turns auto-read back on after dispatchPacket may have turned it off.
    */
   public void setConnectionState(ConnectionState state) {
      this.channel.attr(PROTOCOL_STATE_KEY).set(state);
      this.channel.config().setAutoRead(true);
      LOGGER.debug(strings[3]);
   }

   @Override
   public void channelInactive(ChannelHandlerContext context) throws Exception {
      this.disconnect(new AchievementNotification(strings[19]));
   }

   /**
    * A TimeoutException gets its own fixed reason. Any other cause is shown with its toString
    * appended to a prefix.
    */
   @Override
   public void exceptionCaught(ChannelHandlerContext context, Throwable cause) throws Exception {
      AchievementNotification reason;
      if (cause instanceof TimeoutException) {
         reason = new AchievementNotification(strings[21]);
      } else {
         reason = new AchievementNotification(strings[14], strings[17] + cause);
      }

      this.disconnect(reason);
   }

   @Override
   protected void channelRead0(ChannelHandlerContext context, Codec packet) throws Exception {
      // The second argument is false here and true in sendPacket, which tells incoming events
      // apart from outgoing ones.
      FlagHolder event = new FlagHolder(packet, false);
      ModClient.INSTANCE.getEventBus().onEvent(event);
      // If a handler enabled the event, the packet is dropped and never reaches the listener.
      if (event.isEnabled()) {
         return;
      }

      if (this.channel.isOpen()) {
         try {
            // The packet that is processed is the one the event returns. WrappedException is
            // swallowed so the pipeline keeps reading.
            event.getSource().process(this.packetListener);
         } catch (WrappedException ignored) {
         }
      }
   }

   public void setPacketListener(SelectionListener listener) {
      // Validate.notNull throws NullPointerException on a null listener, so packetListener is
      // never set to null here.
      Validate.notNull(listener, strings[18], new Object[0]);
      LOGGER.debug(strings[20], new Object[]{this, listener});
      this.packetListener = listener;
   }

   public void sendPacket(Codec packet) {
      // The event bus can cancel outgoing packets only on CLIENTBOUND connections;
      // sendPacketWithListeners never posts the event.
      if (this.direction == PacketProtocol.CLIENTBOUND) {
         FlagHolder event = new FlagHolder(packet, true);
         ModClient.INSTANCE.getEventBus().onEvent(event);
         if (event.isEnabled()) {
            return;
         }
      }

      if (this.isChannelOpen()) {
         // Draining queued packets first keeps send order: earlier packets go out before this one.
         this.flushQueue();
         this.dispatchPacket(packet, (GenericFutureListener[]) null);
      } else {
         this.lock.writeLock().lock();

         try {
            this.pendingPackets.add(new FutureHolder(packet, (GenericFutureListener[]) null));
         } finally {
            this.lock.writeLock().unlock();
         }
      }
   }

   public void sendPacketWithListeners(Codec packet, GenericFutureListener<? extends Future<? super Void>> listener,
         GenericFutureListener<? extends Future<? super Void>>... listeners) {
      if (this.isChannelOpen()) {
         this.flushQueue();
         // ArrayUtils.add puts the single listener in front of the varargs, so it is attached
         // first.
         this.dispatchPacket(packet, (GenericFutureListener[]) ArrayUtils.add(listeners, 0, listener));
      } else {
         this.lock.writeLock().lock();

         try {
            this.pendingPackets.add(new FutureHolder(packet, (GenericFutureListener[]) ArrayUtils.add(listeners, 0, listener)));
         } finally {
            this.lock.writeLock().unlock();
         }
      }
   }

   private void dispatchPacket(Codec packet, GenericFutureListener<? extends Future<? super Void>>[] listeners) {
      ConnectionState packetState = ConnectionState.getStateFor(packet);
      ConnectionState currentState = this.channel.attr(PROTOCOL_STATE_KEY).get();
      // Auto-read is turned off until the state switch, so no inbound data is decoded under the
      // old state.
      if (currentState != packetState) {
         LOGGER.debug(strings[22]);
         this.channel.config().setAutoRead(false);
      }

      EventLoop eventLoop = this.channel.eventLoop();
      if (eventLoop.inEventLoop()) {
         // Inside the event loop the state switch and the write happen directly, one after the
         // other.
         if (packetState != currentState) {
            this.setConnectionState(packetState);
         }

         ChannelFuture future = this.channel.writeAndFlush(packet);
         if (listeners != null) {
            future.addListeners(listeners);
         }

         // FIRE_EXCEPTION_ON_FAILURE sends a failed write into exceptionCaught, which disconnects.
         future.addListener(ChannelFutureListener.FIRE_EXCEPTION_ON_FAILURE);
         return;
      }

      eventLoop = this.channel.eventLoop();
      // From other threads, WriteAndFlushTask is given both states so the switch and the write run
      // together on the channel's loop.
      eventLoop.execute(new WriteAndFlushTask(this, packetState, currentState, packet, listeners));
   }

   private void flushQueue() {
      if (this.channel != null && this.channel.isOpen()) {
         this.lock.readLock().lock();

         try {
            while (!this.pendingPackets.isEmpty()) {
               FutureHolder holder = this.pendingPackets.poll();
               // Each queued packet goes through dispatchPacket, so it also gets the state check
               // and the thread handoff.
               this.dispatchPacket(FutureHolder.getContext(holder), FutureHolder.getListeners(holder));
            }
         } finally {
            this.lock.readLock().unlock();
         }
      }
   }

   /**
    * Expected to be called regularly. Besides draining the queue, it lets a ClickListener run
    * onClick before the channel is flushed.
    */
   public void flush() {
      this.flushQueue();
      if (this.packetListener instanceof ClickListener) {
         ((ClickListener) this.packetListener).onClick();
      }

      this.channel.flush();
   }

   public SocketAddress getRemoteAddress() {
      return this.remoteAddress;
   }

   public void disconnect(ChatComponent reason) {
      if (this.channel.isOpen()) {
         // Blocks the calling thread until the close finishes, and records the reason only if the
         // channel was open.
         this.channel.close().awaitUninterruptibly();
         this.disconnectPacket = reason;
      }
   }

   public boolean isLocal() {
      return this.channel instanceof LocalChannel || this.channel instanceof LocalServerChannel;
   }

   public static NetConnection connectToServer(InetAddress address, int port, boolean useEpoll) {
      NetConnection connection = new NetConnection(PacketProtocol.CLIENTBOUND);
      Class channelClass;
      LazyValue group;
      // Epoll is used only when the native transport is available and the caller asks for it;
      // otherwise NIO is used.
      if (Epoll.isAvailable() && useEpoll) {
         channelClass = EpollSocketChannel.class;
         group = EPOLL_GROUP;
      } else {
         channelClass = NioSocketChannel.class;
         group = NIO_GROUP;
      }

      // syncUninterruptibly blocks until the connect finishes and throws if it fails, so the
      // returned connection has a bound channel.
      new Bootstrap().group((EventLoopGroup) group.get()).handler(new NetworkChannelInitializer(connection)).channel(channelClass).connect(address, port).syncUninterruptibly();
      return connection;
   }

   public static NetConnection connectLocal(SocketAddress address) {
      NetConnection connection = new NetConnection(PacketProtocol.CLIENTBOUND);
      new Bootstrap().group(LOCAL_GROUP.get()).handler(new PipelineInitializer2(connection)).channel(LocalChannel.class).connect(address).syncUninterruptibly();
      return connection;
   }

   public void enableEncryption(SecretKey key) {
      this.encrypted = true;
      ChannelPipeline pipeline = this.channel.pipeline();
      // Mode 2 equals Cipher.DECRYPT_MODE for the inbound decoder and mode 1 equals
      // Cipher.ENCRYPT_MODE for the outbound encoder. Both use the same key.
      pipeline.addBefore(strings[0], strings[10], new CipherDecoder(CryptoUtil.createCipherWithIv(2, key)));
      this.channel.pipeline().addBefore(strings[7], strings[4], new CipherEncoder(CryptoUtil.createCipherWithIv(1, key)));
   }

   public boolean isEncrypted() {
      return this.encrypted;
   }

   public boolean isChannelOpen() {
      return this.channel != null && this.channel.isOpen();
   }

   public boolean hasNoChannel() {
      return this.channel == null;
   }

   public SelectionListener getPacketListener() {
      return this.packetListener;
   }

   public ChatComponent getDisconnectPacket() {
      return this.disconnectPacket;
   }

   public void disableAutoRead() {
      this.channel.config().setAutoRead(false);
   }

   /**
    * A threshold of zero or more installs or updates both the inflate decoder and the compression
    * encoder. For example, 256 sets both to 256, and -1 removes both if they are present.
    */
   public void setCompressionThreshold(int threshold) {
      if (threshold >= 0) {
         if (this.channel.pipeline().get(strings[11]) instanceof InflateDecoder) {
            ((InflateDecoder) this.channel.pipeline().get(strings[2])).setMaxFrameSize(threshold);
         } else {
            this.channel.pipeline().addBefore(strings[9], strings[2], new InflateDecoder(threshold));
         }

         if (this.channel.pipeline().get(strings[13]) instanceof CompressionEncoder) {
            ((CompressionEncoder) this.channel.pipeline().get(strings[2])).setThreshold(threshold);
         } else {
            this.channel.pipeline().addBefore(strings[5], strings[8], new CompressionEncoder(threshold));
         }
      } else {
         if (this.channel.pipeline().get(strings[2]) instanceof InflateDecoder) {
            this.channel.pipeline().remove(strings[2]);
         }

         if (this.channel.pipeline().get(strings[8]) instanceof CompressionEncoder) {
            this.channel.pipeline().remove(strings[8]);
         }
      }
   }

   public void handleDisconnect() {
      // Acts only after the channel exists and has closed; an open or missing channel makes this
      // call do nothing.
      if (this.channel == null || this.channel.isOpen()) {
         return;
      }

      if (this.closing) {
         LOGGER.warn(strings[1]);
         return;
      }

      this.closing = true;
      // The recorded disconnect reason takes priority. With no reason, a fixed NamedTag message is
      // sent, but only if a listener is set.
      if (this.getDisconnectPacket() != null) {
         this.getPacketListener().onSelect(this.getDisconnectPacket());
      } else if (this.getPacketListener() != null) {
         this.getPacketListener().onSelect(new NamedTag(strings[6]));
      }
   }

   /**
    * Package-level access to the channel for helpers that need the raw channel.
    */
   static Channel getChannel(NetConnection connection) {
      return connection.channel;
   }
}
