/*
 * Carries a channel name and a raw byte payload as a packet. Both the two-argument constructor and
 * read cap the payload at 1048576, write emits the channel string followed by the bytes in the
 * order read expects, and process hands the packet to an EntityVisitor. The messages array, filled
 * once in the static block, supplies the exception texts for these checks.
 */
package net;

import java.io.IOException;

public class PacketCustomPayload implements Codec<EntityVisitor> {

  /**
   * Index 0 is used when construction rejects a payload, index 1 by read.
   */
  private static final String[] messages;
  private String channel;
  private PacketBuffer data;

  // the strings are stored encoded and decoded once when the class loads
  static {
    String[] decoded = new String[2];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = ',';
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 46;
            break;
          case 1:
            mask = 42;
            break;
          case 2:
            mask = 2;
            break;
          case 3:
            mask = 117;
            break;
          case 4:
            mask = 58;
            break;
          case 5:
            mask = 57;
            break;
          default:
            mask = 35;
            break;
        }
        chars[k] = (char) (chars[k] ^ (2 ^ mask));
      }
      decoded[count++] = new String(chars).intern();
      // After each chunk the next character gives the length of the following chunk, so the data
      // alternates length chars and chunks.
      if ((pos += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(pos);
        continue;
      }
      break;
    }
    messages = decoded;
  }

  public PacketCustomPayload() {
  }

  public PacketCustomPayload(String channelName, PacketBuffer data) {
    this.channel = channelName;
    this.data = data;

    // A payload whose writer index passes 1048576 (2^20) is rejected before the packet exists.
    if (data.writerIndex() > 1048576) {
      throw new IllegalArgumentException(messages[0]);
    }
  }

  @Override
  public void read(PacketBuffer buf) throws IOException {
    int[] guard = ValuePacket.getData();
    // The channel name is read with a limit of 20.
    this.channel = buf.readString(20);

    int j = buf.readableBytes();

    if (guard == null && j < 0) {
      throw new IOException(messages[1]);
    }

    // All remaining readable bytes become the payload, so the channel must come first in the
    // buffer.
    if (j <= 1048576) {
      this.data = new PacketBuffer(buf.readBytes(j));
      if (guard == null) {
        return;
      }
    }

    // Reached for payloads over 1048576 and whenever ValuePacket.getData() is non-null.
    throw new IOException(messages[1]);
  }

  @Override
  public void write(PacketBuffer buf) throws IOException {
    buf.writeString(this.channel);
    buf.writeBytes(this.data);
  }

  @Override
  public void process(EntityVisitor visitor) {
    visitor.visit(this);
  }

  public String getChannel() {
    return channel;
  }

  public PacketBuffer getData() {
    return data;
  }

}
