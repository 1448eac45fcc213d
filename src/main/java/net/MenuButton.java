/*
 * A 96 by 20 button that draws a hover-tinted box with its centred label and, when pressed, adds a
 * new numbered HotbarPanel to the config manager; its label and the panel name prefix come from a
 * string table unpacked once in the static block.
 */
package net;

import java.util.Objects;

public class MenuButton extends AbstractWidget {

   private static final String[] strings;

   static {
      // Chunks are read in turn: the first is 12 characters long, and the character right after
      // each chunk gives the next chunk's length.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\f';
      int index = -1;
      while (true) {
         index++;
         char[] chars = packed.substring(index, index + chunkLength).toCharArray();
         for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 7) {
               case 0:
                  key = 98;
                  break;
               case 1:
                  key = 59;
                  break;
               case 2:
                  key = 17;
                  break;
               case 3:
                  key = 51;
                  break;
               case 4:
                  key = 124;
                  break;
               case 5:
                  key = 38;
                  break;
               default:
                  key = 30;
                  break;
            }
            // Each character is XORed with one of seven keys picked by its position in the chunk,
            // each combined with 2.
            chars[pos] = (char) (chars[pos] ^ (2 ^ key));
         }
         decoded[count++] = new String(chars).intern();
         if ((index += chunkLength) >= packedLength) {
            break;
         }
         chunkLength = packed.charAt(index);
      }
      strings = decoded;
   }

   public MenuButton(float scale) {
      super(strings[0], scale);
   }

   @Override
   public void render(int mouseX, int mouseY, ScaleCalculator scale) {
      String[] flags = AppButton.getStrings();
      boolean hovered = RangeTest.isWithinBounds((double)mouseX, (double)mouseY, (double)this.getX(), (double)this.getY(), 96.0D, 20.0D);
      // A widget at x 0 draws nothing, though the hover test has already run.
      if (this.getX() == 0.0F) return;
      RenderHelper2.drawRectColor((double)this.getX(), (double)this.getY(), 96.0D, 20.0D, hovered?-16761970:-15374912);

      // A label 40 wide starts at x+29, and its vertical midpoint sits at y+10.
      Minecraft.getInstance().fontRenderer.drawString(getLabel(), (float)this.getX() + 49.0F - (float)Minecraft.getInstance().fontRenderer.getStringWidth(
            this.getLabel()) / 2.0F, (float)this.getY() + 10.0F - (float)Minecraft.getInstance().fontRenderer.fontHeight/2.0F, -1);
   }

   @Override
   public void onPress() {
      // The suffix is one past the directory's entry count, so three entries give a name ending in
      // 4; requireNonNull turns a null listing into an exception.
      int count = Objects.requireNonNull(ModClient.INSTANCE.getConfigManager().getDirectory().list()).length + 1;
      ModClient.INSTANCE.getConfigManager().add(new HotbarPanel("" + strings[1] + count));
   }
}
