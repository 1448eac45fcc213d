/*
 * Builds the Netty local-transport event-loop group for LazyValue, with daemon threads named by a
 * format string unmasked in the static block.
 */
package net;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.channel.local.LocalEventLoopGroup;

final class LocalEventLoopFactory extends LazyValue<LocalEventLoopGroup> {
   private static final String threadNameFormat;

   static {
      char[] chars = "".toCharArray();

      // Each character is XORed with 102 ^ key, where the key repeats every seven positions.
      for (int i = 0; i < chars.length; ++i) {
         int key;
         switch (i % 7) {
            case 0:
               key = 40;
               break;
            case 1:
               key = 31;
               break;
            case 2:
               key = 124;
               break;
            case 3:
               key = 116;
               break;
            case 4:
               key = 43;
               break;
            case 5:
               key = 60;
               break;
            default:
               key = 90;
               break;
         }
         chars[i] = (char) (chars[i] ^ (102 ^ key));
      }

      threadNameFormat = new String(chars).intern();
   }

   @Override
   protected LocalEventLoopGroup create() {
      // Zero asks Netty for its default thread count, and daemon threads let the JVM exit without
      // a shutdown.
      return new LocalEventLoopGroup(0, (new ThreadFactoryBuilder()).setNameFormat(threadNameFormat).setDaemon(true).build());
   }
}
