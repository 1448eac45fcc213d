/*
 * Draws a multi-line tooltip box over a button once the mouse has stayed within 5 pixels of one
 * spot for 700 ms. show uses findAt to find the button under the mouse, then reads that button's
 * lines from properties through linesOf and splitLines. lastX, lastY and lastShownTime keep the
 * resting spot and the timer between calls.
 */
package net;

import java.util.ArrayList;
import java.util.List;

public class TooltipRenderer {
   private GuiScreen owner = null;
   private int lastX = 0;
   private int lastY = 0;
   private long lastShownTime = 0L;
   /**
    * Built once in the static block by XORing each char with 53 combined with a key picked by its
    * index mod 7. It sits between the option key and the line number in each property key.
    */
   private static final String lineKeyPart;

   static {
      char[] chars = "".toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
            case 0:
               key = 103;
               break;
            case 1:
               key = 126;
               break;
            case 2:
               key = 50;
               break;
            case 3:
               key = 92;
               break;
            case 4:
               key = 22;
               break;
            case 5:
               key = 13;
               break;
            default:
               key = 25;
               break;
         }

         chars[index] = (char)(chars[index] ^ (53 ^ key));
      }

      lineKeyPart = new String(chars).intern();
   }

   public TooltipRenderer(GuiScreen owner) {
      this.owner = owner;
   }

   public void show(int mouseX, int mouseY, List buttons) {
      int modeCode = CachedMethod.getModeCode();
      if(modeCode != 0) {
         // A move of more than 5 pixels on either axis records the new spot and restarts the
         // timer. Staying within that range leaves the timer running.
         if(Math.abs(mouseX - this.lastX) <= 5 && Math.abs(mouseY - this.lastY) <= 5) {
            int delay = 700;
            if(System.currentTimeMillis() < this.lastShownTime + (long)delay) {
               return;
            }

            // The box is 300 wide and 94 tall and centered horizontally. On a 400 by 240 screen it
            // spans x 50 to 350 and y 33 to 127, or y 138 to 232 when mouseY is at most 131.
            int x1 = this.owner.width / 2 - 150;
            int y1 = this.owner.height / 6 - 7;
            // move the box down when the mouse is above it
            if(mouseY <= y1 + 98) {
               y1 += 105;
            }

            int x2 = x1 + 150 + 150;
            int y2 = y1 + 84 + 10;
            Button button = this.findAt(mouseX, mouseY, buttons);
            if(!(button instanceof HasHandle)) {
               return;
            }

            String[] lines = linesOf(((HasHandle)button).getHandle());
            if(lines == null) {
               return;
            }

            VideoSettingsScreen.drawTexture(this.owner, x1, y1, x2, y2, -536870912, -536870912);

            for(int index = 0; index < lines.length; ++index) {
               String line = lines[index];
               int color = 14540253;
               if(line.endsWith("")) {
                  color = 16719904;
               }

               Minecraft.getInstance().fontRenderer.drawString(line, x1 + 5, y1 + 5 + index * 11, color);
            }

            return;
         }

         this.lastX = mouseX;
         this.lastY = mouseY;
      }

      this.lastShownTime = System.currentTimeMillis();
   }

   private Button findAt(int mouseX, int mouseY, List buttons) {
      int modeCode = CachedMethod.getModeCode();

      for(int index = 0; index < buttons.size(); ++index) {
         Button button = (Button)buttons.get(index);
         int width = VideoSettingsScreen.getButtonX(button);
         int height = VideoSettingsScreen.getButtonY(button);
         if(modeCode == 0) {
            break;
         }

         // The left and top edges count as inside, and the right and bottom edges as outside. The
         // first matching button in list order wins.
         if(mouseX >= button.xPosition && mouseY >= button.yPosition && mouseX < button.xPosition + width && mouseY < button.yPosition + height) {
            return button;
         }
      }

      return null;
   }

   private static String[] linesOf(GameOption option) {
      return splitLines(option.getKey());
   }

   private static String[] splitLines(String key) {
      int modeCode = CachedMethod.getModeCode();
      List lines = new ArrayList<>();

      for(int index = 0; index < 10; ++index) {
         String line = PropertyFileLoader.decodeOrDefault(key + lineKeyPart + (index + 1), (String)null);
         if(modeCode == 0) {
            return (String[])lines.toArray(new String[lines.size()]);
         }

         if(line == null) {
            break;
         }

         lines.add(line);
      }

      return lines.size() > 0?(String[])lines.toArray(new String[lines.size()]):null;
   }
}
