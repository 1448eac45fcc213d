/*
 * Waits five seconds, then connects the owner's relay client. When isRelease() is false and the
 * client is missing or closed, it first creates a new one at a fixed address. The connection is
 * then handed to each registered listener.
 */
package net;

import java.net.URI;

class ReconnectThread extends Thread {
   final SocketClient owner;
   private static final String uri;

   ReconnectThread(SocketClient owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      boolean release = WebSocketRelayClient.isRelease();

      try {
         Thread.sleep(5000L);
         // an open client is left alone
         boolean connect = release;
         if (!release && (this.owner.client == null || this.owner.client.isClosed())) {
            this.owner.client = new WebSocketRelayClient(new URI(uri));
            connect = true;
         }

         if (connect) {
            this.owner.client.connect();
            // Every listener gets the same client object, so they share one connection.
            SocketClient.listenersOf(this.owner).listeners.forEach((listener) -> {
               listener.setConnection(this.owner.client);
            });
         }
      } catch (Exception e) {
         // Any failure, including an interrupted sleep or a bad address, is only printed and the
         // thread ends.
         e.printStackTrace();
      }

      // This thread was built with no Runnable, so Thread.run() returns at once.
      super.run();
   }

   static {
      // decodes the target address
      char[] chars = "".toCharArray();

      // Each character is XORed with 97 XOR a mask cycling on index modulo 7.
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 110;
               break;
            case 1:
               mask = 81;
               break;
            case 2:
               mask = 88;
               break;
            case 3:
               mask = 50;
               break;
            case 4:
               mask = 9;
               break;
            case 5:
               mask = 88;
               break;
            default:
               mask = 98;
               break;
         }

         chars[index] = (char) (chars[index] ^ (97 ^ mask));
      }

      uri = new String(chars).intern();
   }
}
