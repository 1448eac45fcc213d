/*
 * Draws a header on each packet event: one label enlarged 1.2 times in rainbow colour at 4,4, and
 * beside it a text built from two labels around the current debug FPS. It also owns the static
 * sharedItems array that FlashOverlay checks before handling keys. The array starts with three
 * slots and is replaced by a new two-slot array on every packet while Entity2.getInstance() is
 * non-null.
 */
package net;

public class TitleScreen extends ColorModule {

  /**
   * Static, so every instance and FlashOverlay see the same reference.
   */
  private static Entity2[] sharedItems = new Entity2[3];
  private static final String[] labels;

  // the strings are stored encoded and decoded once when the class loads
  static {
    String[] decoded = new String[3];
    int count = 0;
    String encoded = "";
    int encodedLength = encoded.length();
    char chunkLength = '\n';
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 68;
            break;
          case 1:
            mask = 126;
            break;
          case 2:
            mask = 116;
            break;
          case 3:
            mask = 8;
            break;
          case 4:
            mask = 2;
            break;
          case 5:
            mask = 112;
            break;
          default:
            mask = 53;
            break;
        }
        chars[k] = (char) (chars[k] ^ (8 ^ mask));
      }
      decoded[count++] = new String(chars).intern();
      if ((pos += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(pos);
        continue;
      }
      break;
    }
    labels = decoded;
  }

  @Override
  public void onPacket(ParticleEffect packet) {
    int rainbowcolor = RenderHelper2.rainbowColor(4500, -30, 1.0f);

    // Push and pop bracket the scale so only the first label is enlarged; the FPS line after
    // popMatrix draws at normal size.
    GlStateManager.pushMatrix();
    GlStateManager.scale(1.2D, 1.2D, 1.0D);
    game.fontRenderer.drawString(labels[0], 4.0F, 4.0F, rainbowcolor);
    GlStateManager.popMatrix();
    // A colour of -1 sets every colour bit.
    game.fontRenderer.drawString(labels[2] + Minecraft.getDebugFPS() + labels[1], 46.0F, 7.0F, -1);

    if (Entity2.getInstance() != null) {
      setSharedItems(new Entity2[2]);
    }

  }

  /**
   * Replaces the whole array reference rather than its contents.
   */
  public static void setSharedItems(Entity2[] sharedItems) {
    TitleScreen.sharedItems = sharedItems;
  }

  public static Entity2[] getSharedItems() {
    return sharedItems;
  }

}
