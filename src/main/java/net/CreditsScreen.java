/*
 * Runs a scrolling credits sequence that ends by asking the server to respawn the player. initGui
 * reads two text resources once into wrapped lines and derives totalHeight from them. tick
 * advances scrollTimer, and drawScreen and drawBackground turn that count into scroll and fade
 * amounts. When the scroll passes its end, or key code 1 arrives, respawnPlayer sends the packet
 * and closes the screen. Several branches depend on DrawUtil.getStrings() returning non-null.
 */
package net;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.Charsets;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CreditsScreen extends GuiScreen
{
   private static final String[] strings;

   // decodes the class's string table
   static {
      String[] decoded = new String[10];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // The first segment is 26 characters long; each later length is read from the character just
      // before that segment.
      char segmentLength = 26;
      int position = -1;

      decode:
      while(true) {
         int key = 14;
         ++position;
         String segment = data.substring(position, position + segmentLength);
         int mode = -1;

         while(true) {
            char[] chars = segment.toCharArray();

            for(int index = 0; index < chars.length; ++index) {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 95;
                  break;
               case 1:
                  mask = 4;
                  break;
               case 2:
                  mask = 79;
                  break;
               case 3:
                  mask = 102;
                  break;
               case 4:
                  mask = 32;
                  break;
               case 5:
                  mask = 62;
                  break;
               default:
                  mask = 60;
               }

               // Characters are XORed with key XOR a seven-way mask; key is 14 for the first
               // source and 1 for the second.
               chars[index] = (char)(chars[index] ^ (key ^ mask));
            }

            String value = (new String(chars)).intern();
            switch(mode) {
            case 0:
               decoded[count++] = value;
               // Skips past the segment just read; if data remains, the next character gives the
               // next segment length.
               if ((position += segmentLength) < dataLength) {
                  segmentLength = data.charAt(position);
                  break;
               }

               break decode;
            default:
               decoded[count++] = value;
               if ((position += segmentLength) < dataLength) {
                  segmentLength = data.charAt(position);
                  continue decode;
               }

               // Once the first source is used up, switches to the second source with a first
               // length of 3, and sets mode 0 and key 1 for it.
               data = "";
               dataLength = "".length();
               segmentLength = 3;
               position = -1;
            }

            key = 1;
            ++position;
            segment = data.substring(position, position + segmentLength);
            mode = 0;
         }
      }

      strings = decoded;
   }

   private static final Logger logger = LogManager.getLogger();
   private static final NamespacedId buttonTexture = new NamespacedId(strings[2]);
   private static final NamespacedId logoTexture = new NamespacedId(strings[0]);
   /**
    * Ticks since the screen opened, and the source of all scroll and fade amounts.
    */
   private int scrollTimer;
   private List<String> creditLines;
   /**
    * Pixel height of all credit lines, at 12 per line.
    */
   private int totalHeight;
   /**
    * Pixels scrolled per tick; it also converts pixel distances back into tick counts.
    */
   private float scale = 0.5F;

   @Override
   public void tick()
   {
      String[] guard = DrawUtil.getStrings();
      SnapshotTracker musicController = this.mc.getMusicController();
      SoundHandler soundHandler = this.mc.getSoundHandler();
      // On the first tick only, resets the music controller, saves a CREDITS snapshot and resumes
      // sounds.
      if (guard != null && this.scrollTimer == 0) {
         musicController.reset();
         musicController.saveSnapshot(ScreenType.CREDITS);
         soundHandler.resumeSounds();
      }

      if (guard != null) {
         soundHandler.onClick();
         ++this.scrollTimer;
         // Text moves scrollTimer * scale pixels, so the end tick is the distance divided by
         // scale; with totalHeight 1200 and height 240 that is (1200 + 480 + 24) / 0.5 = 3408.
         float endTime = (float)(this.totalHeight + this.height + this.height + 24) / this.scale;
         if (!((float)this.scrollTimer > endTime)) {
            return;
         }
      }

      this.respawnPlayer();
   }

   @Override
   protected void keyTyped(char typedChar, int keyCode) throws IOException
   {
      if (keyCode == 1) {
         this.respawnPlayer();
      }
   }

   private void respawnPlayer()
   {
      // Sends a PERFORM_RESPAWN request, then clears the current screen by passing null.
      this.mc.player.connection.sendPacket(new ApiPacket(PacketAction.PERFORM_RESPAWN));
      this.mc.displayGuiScreen((GuiScreen)null);
   }

   @Override
   public boolean doesPauseGame()
   {
      return true;
   }

   @Override
   public void initGui()
   {
      String[] guard = DrawUtil.getStrings();
      // Loads only while creditLines is null (or guard is null), so a later initGui keeps the list
      // already built.
      if (guard == null || this.creditLines == null) {
         this.creditLines = Lists.newArrayList();

         try {
            String obfuscatedMarker = "" + TextFormatting.WHITE + TextFormatting.OBFUSCATED + TextFormatting.GREEN + TextFormatting.AQUA;
            ResourceManager resources = this.mc.getResourceManager();
            int wrapWidth = 274;
            InputStream stream = resources.getResource(new NamespacedId(strings[5])).openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
            // A fixed seed makes the random filler lengths the same on every load.
            Random random = new Random(8124371L);

            while(true) {
               String line;
               if ((line = reader.readLine()) != null) {
                  if (guard == null) {
                     break;
                  }

                  // strings[3] is used as a regular expression and replaced by the session
                  // username.
                  line = line.replaceAll(strings[3], this.mc.getSession().getUsername());

                  while(true) {
                     if (line.contains(obfuscatedMarker)) {
                        int markerIndex = line.indexOf(obfuscatedMarker);
                        String before = line.substring(0, markerIndex);
                        String after = line.substring(line.indexOf(obfuscatedMarker) + obfuscatedMarker.length());
                        line = before + TextFormatting.WHITE + TextFormatting.OBFUSCATED + strings[4].substring(0, random.nextInt(4) + 3) + after;
                        if (guard == null) {
                           break;
                        }

                        if (guard != null) {
                           continue;
                        }
                     }

                     // Wraps each source line to 274 pixels and adds a blank line after it.
                     this.creditLines.addAll(this.mc.fontRenderer.listFormattedStringToWidth(line, wrapWidth));
                     this.creditLines.add("");
                     break;
                  }

                  if (guard != null) {
                     continue;
                  }
               }

               stream.close();
               break;
            }

            int padding = 0;
            while(true) {
               // Adds eight blank lines between the two resources.
               if (padding < 8) {
                  this.creditLines.add("");
                  ++padding;
                  if (guard == null) {
                     break;
                  }

                  if (guard != null) {
                     continue;
                  }
               }

               resources = this.mc.getResourceManager();
               stream = resources.getResource(new NamespacedId(strings[9])).openStream();
               break;
            }

            reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));

            String line;
            while((line = reader.readLine()) != null) {
               line = line.replaceAll(strings[7], this.mc.getSession().getUsername());
               // Tabs are replaced with strings[1] before wrapping.
               line = line.replaceAll("\t", strings[1]);
               this.creditLines.addAll(this.mc.fontRenderer.listFormattedStringToWidth(line, wrapWidth));
               this.creditLines.add("");
               if (guard == null) {
                  return;
               }

               if (guard != null) {
                  continue;
               }
               break;
            }

            stream.close();
            // At 12 pixels per line, 100 lines give 1200.
            this.totalHeight = this.creditLines.size() * 12;
         } catch (Exception e) {
            // On any failure the lines read so far are kept, and totalHeight keeps its earlier
            // value, which is 0 on a first load.
            logger.error(strings[6], e);
         }
      }
   }

   private void drawBackground(int mouseX, int mouseY, float partialTicks)
   {
      Tessellator tessellator = Tessellator.getShared();
      String[] guard = DrawUtil.getStrings();
      VertexBuffer2 buffer = tessellator.getBuffer();
      this.mc.getTextureManager().bindTexture(DrawUtil.primaryTexture);
      buffer.begin(7, BufferLayouts.waterLayout);
      int screenWidth = this.width;
      // The background moves at half the text speed (0.5 * scale per tick). With texScale 1/64 the
      // texture repeats every 64 pixels.
      float topV = 0.0F - ((float)this.scrollTimer + partialTicks) * 0.5F * this.scale;
      float bottomV = (float)this.height - ((float)this.scrollTimer + partialTicks) * 0.5F * this.scale;
      float texScale = 0.015625F;
      // fadeIn rises by 0.02 per tick and reaches 1 after 50 ticks. fadeOut rises by 0.005 per
      // tick of time left and reaches 0 twenty ticks before the end tick. The smaller of the two
      // is used, capped at 1.
      float fadeIn = ((float)this.scrollTimer + partialTicks - 0.0F) * 0.02F;
      float fadeOut = ((float)(this.totalHeight + this.height + this.height + 24) / this.scale - 20.0F - ((float)this.scrollTimer + partialTicks)) * 0.005F;
      if (guard != null && fadeOut < fadeIn) {
         fadeIn = fadeOut;
      }

      if (guard == null ? fadeOut > fadeIn : fadeIn > 1.0F) {
         fadeIn = 1.0F;
      }

      // Squaring the fade gives an eased curve; the peak brightness is 96/255, about 0.38.
      float brightness = fadeIn * fadeIn * 96.0F / 255.0F;
      // Mode 7 is an OpenGL quad. The corners run bottom-left, bottom-right, top-right, top-left,
      // with texture V tied to the scroll.
      buffer.putPosition(0.0, this.height, this.zLevel).put2d(0.0, topV * texScale).putColor4f(brightness, brightness, brightness, 1.0F).nextVertex();
      buffer.putPosition((double)screenWidth, (double)this.height, (double)this.zLevel).put2d((float)screenWidth * texScale, topV * texScale).putColor4f(brightness, brightness, brightness, 1.0F).nextVertex();
      buffer.putPosition(screenWidth, 0.0, this.zLevel).put2d((float)screenWidth * texScale, bottomV * texScale).putColor4f(brightness, brightness, brightness, 1.0F).nextVertex();
      buffer.putPosition(0.0, 0.0, this.zLevel).put2d(0.0, bottomV * texScale).putColor4f(brightness, brightness, brightness, 1.0F).nextVertex();
      tessellator.flush();
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks)
   {
      this.drawBackground(mouseX, mouseY, partialTicks);
      Tessellator tessellator = Tessellator.getShared();
      String[] guard = DrawUtil.getStrings();
      VertexBuffer2 buffer = tessellator.getBuffer();
      int textWidth = 274;
      int left = this.width / 2 - textWidth / 2;
      // Content starts 50 pixels below the screen bottom and rises by the matrix translation.
      int top = this.height + 50;
      float scroll = -((float)this.scrollTimer + partialTicks) * this.scale;
      GlStateManager.pushMatrix();
      GlStateManager.translate(0.0F, scroll, 0.0F);
      this.mc.getTextureManager().bindTexture(buttonTexture);
      GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      // The header is two 155x44 halves from texture rows 0 and 45, drawn side by side to 310
      // pixels.
      this.drawTexturedRect(left, top, 0, 0, 155, 44);
      this.drawTexturedRect(left + 155, top, 0, 45, 155, 44);
      int lineY = top + 200;

      for(int index = 0; index < this.creditLines.size() && guard != null; ++index) {
         if (index == this.creditLines.size() - 1) {
            // If the last line would rise above height / 2 - 6, the matrix is moved back down by
            // that amount, so the final line stops near the centre.
            float overshoot = (float)lineY + scroll - (float)(this.height / 2 - 6);
            if (overshoot < 0.0F) {
               GlStateManager.translate(0.0F, -overshoot, 0.0F);
            }
         }

         // Draws only lines at least partly on screen, with a 20-pixel margin above the top edge.
         if ((float)lineY + scroll + 12.0F + 8.0F > 0.0F && (float)lineY + scroll < (float)this.height) {
            String line = this.creditLines.get(index);
            // Lines starting with strings[8] lose their first three characters and are centred
            // within the 274-pixel column.
            if (line.startsWith(strings[8])) {
               this.fontRenderer.drawString(line.substring(3), left + (textWidth - this.fontRenderer.getStringWidth(line.substring(3))) / 2, lineY, 16777215);
            } else {
               // Reseeding by line index and by every fourth tick makes the font's random glyphs
               // differ per line and change four times slower than ticks.
               this.fontRenderer.fontRandom.setSeed((long)index * 4238972211L + (long)(this.scrollTimer / 4));
               this.fontRenderer.drawString(line, left, lineY, 16777215);
            }
         }

         lineY += 12;
      }

      GlStateManager.popMatrix();
      this.mc.getTextureManager().bindTexture(logoTexture);
      GlStateManager.enableBlend();
      // GL_ZERO with GL_ONE_MINUS_SRC_COLOR (769) multiplies the screen by one minus the logo
      // colour, so white areas of the logo darken and black areas leave the screen as it is.
      GlStateManager.setBlendFunc(0, 769);
      int screenWidth = this.width;
      int screenHeight = this.height;
      buffer.begin(7, BufferLayouts.waterLayout);
      // A full-screen quad with UV 0 to 1 stretches the logo texture over the whole screen.
      buffer.putPosition(0.0, screenHeight, this.zLevel).put2d(0.0, 1.0).putColor4f(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition((double)screenWidth, (double)screenHeight, (double)this.zLevel).put2d(1.0, 1.0).putColor4f(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition(screenWidth, 0.0, this.zLevel).put2d(1.0, 0.0).putColor4f(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      buffer.putPosition(0.0, 0.0, this.zLevel).put2d(0.0, 0.0).putColor4f(1.0F, 1.0F, 1.0F, 1.0F).nextVertex();
      tessellator.flush();
      GlStateManager.disableBlend();
      // The parent draw runs last, so it sits above the credits and the overlay.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
