/*
 * Handles two network events for one connection. The payload event sends data built from the
 * server session once, and when the string table exists, later calls disconnect instead; the
 * keep-alive event echoes the received value and then disconnects.
 */
package net;

public class ClientConnection implements ClientListener {
   private static final ChatComponent MESSAGE;
   private final MinecraftServer session;
   private final NetConnection sender;
   /**
    * Set on the first payload event that sees a string table; never cleared.
    */
   private boolean sent;

   public ClientConnection(MinecraftServer session, NetConnection sender) {
      this.session = session;
      this.sender = sender;
   }

   @Override
   public void onSelect(ChatComponent message) {
   }

   @Override
   public void onEventB(NoOpHandler handler) {
      String[] table = ServerLoginHandler.getStringTable();
      if (table != null) {
         if (this.sent) {
            this.sender.disconnect(MESSAGE);
            if (table != null) {
               return;
            }
         }

         this.sent = true;
      }

      this.sender.sendPacket(new PayloadSerializer(this.session.getPayloadSource()));
   }

   @Override
   public void onEventA(LongPacket keepAlivePacket) {
      this.sender.sendPacket(new LongMessage(keepAlivePacket.getValue()));
      // Runs after the echo is sent, so the reply goes out before the link closes.
      this.sender.disconnect(MESSAGE);
   }

   // Decodes the message text.
   static {
      char[] chars = "".toCharArray();
      int key = 39;
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 12;
            break;
         case 1:
            mask = 38;
            break;
         case 2:
            mask = 50;
            break;
         case 3:
            mask = 42;
            break;
         case 4:
            mask = 31;
            break;
         case 5:
            mask = 64;
            break;
         default:
            mask = 32;
            break;
         }
         // Position 8 uses mask 38 (8 % 7 = 1), so its char is XORed with 39 ^ 38 = 1.
         chars[pos] = (char) (chars[pos] ^ (key ^ mask));
      }

      MESSAGE = new NamedTag(new String(chars).intern());
   }
}
