/*
 * Builds the Netty epoll event-loop group for LazyValue's create hook, naming its threads with a
 * format string that the static block unmasks character by character.
 */
package net;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.epoll.EpollEventLoopGroup;

final class EpollEventLoopFactory extends LazyValue<EpollEventLoopGroup> {
    private static final String threadNameFormat;

    static {
        char[] chars = "".toCharArray();

        // Each character is XORed with 62 ^ key, the key picked by index mod 7; at index 1 or 8
        // the key is 62, and 62 ^ 62 = 0 leaves that character unchanged.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 77;
                    break;
                case 3:
                    key = 3;
                    break;
                case 4:
                    key = 68;
                    break;
                case 5:
                    key = 92;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (62 ^ key));
        }

        threadNameFormat = new String(chars).intern();
    }

   @Override
   protected EpollEventLoopGroup create() {
      // Zero threads makes Netty choose its default count, and daemon threads do not keep the JVM
      // running.
      return new EpollEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(threadNameFormat).setDaemon(true).build());
   }
}
