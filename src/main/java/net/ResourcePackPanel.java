/*
 * Shows a container screen built on a ResourcePackPanelModel for a player inventory, world and
 * block position, drawing a centered background texture and two text labels. The label text and
 * the texture id come from a static string table built once when the class loads, which is why the
 * texture field is assigned only after that table is filled.
 */
package net;

public class ResourcePackPanel extends ContainerScreen
{
  private static final NamespacedId texture;

  public ResourcePackPanel(PlayerInventory inventory, World world) {
    // Without a position, the model is built at BlockPos.ORIGIN.
    this(inventory, world, BlockPos.ORIGIN); } 
  public ResourcePackPanel(PlayerInventory inventory, World world, BlockPos pos) { super(new ResourcePackPanelModel(inventory, world, pos));
  }

  @Override
  protected void drawForegroundLayer(int mouseX, int mouseY) {
    this.fontRenderer.drawString(Localization2.translate(decodedStrings[2]), 28.0F, 6.0F, 4210752);
    // The inventory label sits 94 pixels above the panel's bottom edge, e.g. at y 72 when ySize is
    // 166.
    this.fontRenderer.drawString(Localization2.translate(decodedStrings[0]), 8.0F, this.ySize - 96 + 2, 4210752);
  }

  @Override
  protected void drawBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
    GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    this.minecraft.getTextureManager().bindTexture(texture);
    // Integer halving centers the panel; an odd leftover pixel goes to the right or bottom gap,
    // e.g. width 427 and xSize 176 give left 125 and right gap 126.
    int left = (this.width - this.xSize) / 2;
    int top = (this.height - this.ySize) / 2;
    drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
  }

  private static final String[] decodedStrings;

  static {
    String[] strings = new String[3];
    int count = 0;
    String encoded = "";
    int encodedLength = "".length();
    // Each entry's length is the char read right after the previous entry; only the first length
    // is fixed here.
    char chunkLength = '\u0013';
    int offset = -1;
    while (true) {
      offset++;
      char[] chars = encoded.substring(offset, offset + chunkLength).toCharArray();
      for (int k = 0; k < chars.length; k++) {
        int mask;
        switch (k % 7) {
          case 0:
            mask = 108;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 83;
            break;
          case 3:
            mask = 15;
            break;
          case 4:
            mask = 114;
            break;
          case 5:
            mask = 38;
            break;
          default:
            mask = 87;
            break;
        }
        // Each char is XORed with 32 combined with a mask that repeats every seven positions.
        chars[k] = (char) (chars[k] ^ (32 ^ mask));
      }
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < encodedLength) {
        chunkLength = encoded.charAt(offset);
        continue;
      }
      break;
    }
    decodedStrings = strings;
    // Assigned after the table is complete, since it reads index 1.
    texture = new NamespacedId(decodedStrings[1]);
  }
}
