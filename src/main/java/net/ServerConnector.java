/*
 * Background thread that resolves a host and starts a client login for a Connection. run() checks
 * Connection.isClosed between steps, so a closed connection ends it early. When
 * ControlFlagHolder.getEntities() is null, it opens a new net connection, installs a ChatPacket
 * listener and sends a StatusPacket2 in LOGIN state; on both paths it then sends a
 * LoginStartPacket built from the session's game profile. On failure it shows a MessageScreen
 * whose texts come from messages, which the static block fills.
 */
package net;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ServerConnector extends Thread {
   final String host;
   final int port;
   final Connection connection;
   /**
    * Seven interned strings; run() uses indexes 0 through 6 for log text and for the screen titles
    * and bodies.
    */
   private static final String[] messages;

   // Decodes the two length-prefixed string blocks into messages.
   static {
      String[] strings = new String[7];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char chunkLength = 25;
      int offset = -1;
      int key = 116;
      boolean secondBlock = false;

      while(true) {
         offset++;
         char[] chars = data.substring(offset, offset + chunkLength).toCharArray();

         for(int index = 0; index < chars.length; index++) {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 109;
               break;
            case 1:
               mask = 105;
               break;
            case 2:
               mask = 22;
               break;
            case 3:
               mask = 46;
               break;
            case 4:
               mask = 7;
               break;
            case 5:
               mask = 81;
               break;
            default:
               mask = 94;
            }

            // With the first key 116 and index 3 (mask 46), each char is XORed with 116 ^ 46 = 90.
            chars[index] = (char)(chars[index] ^ (key ^ mask));
         }

         strings[count++] = (new String(chars)).intern();
         offset += chunkLength;
         // Offset now points at the length char, and the top of the loop steps one past it to the
         // chunk's data.
         if(offset < dataLength) {
            chunkLength = data.charAt(offset);
            continue;
         }

         if(secondBlock) {
            break;
         }

         secondBlock = true;
         data = "";
         dataLength = data.length();
         chunkLength = 14;
         offset = -1;
         key = 93;
      }

      messages = strings;
   }

   ServerConnector(Connection connection, String threadName, String host, int port) {
      super(threadName);
      this.connection = connection;
      this.host = host;
      this.port = port;
   }

   @Override
   public void run() {
      try {
         Object[] entities = ControlFlagHolder.getEntities();
         InetAddress address = null;

         try {
            address = InetAddress.getByName(this.host);
            if(entities == null) {
               if(Connection.isClosed(this.connection)) {
                  return;
               }

               // Native transport follows the game settings.
               Connection.setNetConnection(this.connection, NetConnection.connectToServer(address, this.port, Minecraft.getInstance().gameSettings.useNativeTransport()));
               if(Connection.isClosed(this.connection)) {
                  return;
               }

               Connection.getNetConnection(this.connection).setPacketListener(new ChatPacket(Connection.getNetConnection(this.connection), Minecraft.getInstance(), Connection.getFlagHolder(this.connection).createScreen()));
               if(Connection.isClosed(this.connection)) {
                  return;
               }

               // Sent before the LoginStartPacket below, carrying the host, port and LOGIN state.
               Connection.getNetConnection(this.connection).sendPacket(new StatusPacket2(47, this.host, this.port, ConnectionState.LOGIN));
            }

            // This check also guards the path where getEntities() is non-null and nothing was
            // connected here.
            if(Connection.isClosed(this.connection)) {
               return;
            }

            Connection.getNetConnection(this.connection).sendPacket(new LoginStartPacket(Minecraft.getInstance().getSession().toGameProfile()));
         } catch (UnknownHostException e) {
            // On an unknown host the cache is flushed. When getEntities() is non-null nothing more
            // happens. Otherwise, if the connection is open, the error is logged, sounds stop and
            // a screen is built from messages 1, 4 and 2 plus the host.
            McSessionHelper.flushCache();
            if(entities != null) {
               return;
            }

            if(Connection.isClosed(this.connection)) {
               return;
            }

            Connection.getLogger().error(messages[0], e);
            Minecraft.getInstance().getSoundHandler().stopSounds();
            McSessionHelper.setCurrentSession(new MessageScreen(Connection.getFlagHolder(this.connection), messages[1], new AchievementNotification(messages[4], messages[2] + this.host + "")));
         } catch (Exception e) {
            // Logging happens only when getEntities() is null and the connection is open. When
            // getEntities() is non-null, the screen is still shown without the closed check.
            McSessionHelper.flushCache();
            if(entities == null) {
               if(Connection.isClosed(this.connection)) {
                  return;
               }

               Connection.getLogger().error(messages[6], e);
            }

            String message = e.toString();
            if(address != null) {
               // replaceAll reads its first argument as a regex, so a '.' in the address text
               // matches any character.
               message = message.replaceAll(address.toString() + "" + this.port, "");
            }

            McSessionHelper.setCurrentSession(new MessageScreen(Connection.getFlagHolder(this.connection), messages[5], new AchievementNotification(messages[3], message)));
         }

      } catch (Throwable e) {
         throw e;
      }
   }
}
