/*
 * Progress listener that logs each progress value after a fixed prefix through the server logger;
 * the chat, warning, finish and error callbacks do nothing. When MinecraftServer.getFlags() is
 * non-null, an update less than one second after the last logged one is dropped. Otherwise every
 * update is logged.
 */
package net;

class ThrottledProgressListener implements ChatListener {
   final MinecraftServer server;
   /**
    * Time of the last logged message in milliseconds. It starts at construction, so under
    * throttling an update within the first second is suppressed.
    */
   private long lastLogTime;
   private static final String prefix;

   // Decodes the log prefix.
   static {
      char[] chars = "".toCharArray();
      for (int n = 0; n < chars.length; ++n) {
         int key;
         switch (n % 7) {
            case 0:
               key = 53;
               break;
            case 1:
               key = 20;
               break;
            case 2:
               key = 31;
               break;
            case 3:
               key = 67;
               break;
            case 4:
               key = 59;
               break;
            case 5:
               key = 29;
               break;
            default:
               key = 39;
               break;
         }
         chars[n] = (char) (chars[n] ^ (127 ^ key));
      }
      prefix = new String(chars).intern();
   }

   ThrottledProgressListener(MinecraftServer minecraftServer) {
      this.server = minecraftServer;
      this.lastLogTime = System.currentTimeMillis();
   }

   @Override
   public void onChat(String text) {
   }

   @Override
   public void onProgress(int progress) {
      String[] flags = MinecraftServer.getFlags();
      if (flags != null) {
         if (System.currentTimeMillis() - this.lastLogTime < 1000L) {
            return;
         }

         // Only updates that pass the one-second check move the timestamp, so a steady stream
         // still logs about once per second.
         this.lastLogTime = System.currentTimeMillis();
      }

      MinecraftServer.getLogger().info(prefix + progress + "");
   }

   @Override
   public void onWarning(String string) {
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onError(String text) {
   }
}
