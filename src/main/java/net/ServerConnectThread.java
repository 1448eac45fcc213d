package net;

import java.net.InetAddress;
import java.net.UnknownHostException;

class ServerConnectThread extends Thread {

  final String host;
  final int port;
  final GuiConnecting connection;
  private static final String[] messages;

  // the strings are stored encoded in two parts and decoded once when the class loads
  static {
    String[] decoded = new String[7];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = '\u000e';
    int key = 106;
    boolean lastPart = false;
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 90;
            break;
          case 1:
            mask = 10;
            break;
          case 2:
            mask = 107;
            break;
          case 3:
            mask = 111;
            break;
          case 4:
            mask = 23;
            break;
          case 5:
            mask = 120;
            break;
          default:
            mask = 58;
            break;
        }
        chars[k] = (char) (chars[k] ^ (key ^ mask));
      }
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(pos);
        continue;
      }
      if (lastPart) {
        break;
      }
      // the second part has its own data, chunk length and key
      encoded = "";
      encodedLength = encoded.length();
      chunkLength = '\u001a';
      key = 102;
      lastPart = true;
      pos = -1;
    }
    messages = decoded;
  }

  ServerConnectThread(GuiConnecting connecting, String threadName, String host, int port) {
    super(threadName);
    this.connection = connecting;
    this.host = host;
    this.port = port;
  }

  @Override
  public void run() {
    InetAddress inetaddress = null;

    int[] array = WorldServer.getGuardArray();

    try {
      if (array != null && GuiConnecting.isCancelled(this.connection)) {
        return;
      }

      inetaddress = InetAddress.getByName(this.host);
      GuiConnecting.setClient(this.connection, NetConnection.connectToServer(inetaddress, this.port, GuiConnecting.getMinecraftB(this.connection).gameSettings.useNativeTransport()));
      GuiConnecting.getClient(this.connection).setPacketListener(new ChatPacket(GuiConnecting.getClient(this.connection), GuiConnecting.getMinecraftC(this.connection), GuiConnecting.getParentScreen(this.connection)));
      GuiConnecting.getClient(this.connection).sendPacket(new StatusPacket2(47, host, port, ConnectionState.LOGIN));
      GuiConnecting.getClient(this.connection).sendPacket(new LoginStartPacket(GuiConnecting.getMinecraftD(this.connection).getSession().toGameProfile()));
    } catch (UnknownHostException unknownhostexception) {
      if (array != null) {
        if (GuiConnecting.isCancelled(this.connection)) {
          return;
        }

        GuiConnecting.getLogger().error(messages[5], unknownhostexception);
      }

      GuiConnecting.getMinecraftE(this.connection).displayGuiScreen(new MessageScreen3(GuiConnecting.getParentScreen(this.connection), messages[0], new AchievementNotification(messages[1], messages[3])));
    } catch (Exception exception) {
      if (array != null) {
        if (GuiConnecting.isCancelled(this.connection)) {
          return;
        }

        GuiConnecting.getLogger().error(messages[2], exception);
      }

      String message = exception.toString();

      if (inetaddress != null) {
        String addressText = inetaddress.toString() + "" + this.port;
        message = message.replaceAll(addressText, "");
      }

      GuiConnecting.getMinecraftF(this.connection).displayGuiScreen(new MessageScreen3(GuiConnecting.getParentScreen(this.connection), messages[6], new AchievementNotification(messages[4], message)));
    }

  }
}
