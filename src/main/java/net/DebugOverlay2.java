/*
 * Draws a two-column text overlay of game and system diagnostics, and also holds a private
 * frame-time graph for the bottom-left corner. render wraps drawLeftText and drawRightText in a
 * profiler section and a matrix push/pop. Each draw method takes its lines from getLeftText or
 * getRightText and paints every non-empty line over a background rectangle. Labels and format
 * patterns come from the static texts table, which the class initializer fills once. Most methods
 * also test DrawUtil.getStrings() for null; when it is null, loops stop after their first pass and
 * several guards are skipped.
 */
package net;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugOverlay2 extends DrawUtil {
   private final Minecraft game;
   private final FontRenderer2 fontRenderer;
   /**
    * Set once in the static initializer to entry 9 of the decoded table.
    */
   private static final String title;
   /**
    * Decoded labels and format patterns (35 entries), indexed by position throughout the class.
    */
   private static final String[] texts;

   public DebugOverlay2(Minecraft minecraft) {
      this.game = minecraft;
      this.fontRenderer = minecraft.fontRenderer;
   }

   public void render(ScaleCalculator resolution) {
      // The profiler section opened here is closed at the end of the method, so the two calls must
      // stay paired. The push/pop keeps matrix changes made while drawing from leaking into later
      // rendering.
      this.game.profiler.startSection(texts[7]);
      GlStateManager.pushMatrix();
      this.drawLeftText();
      this.drawRightText(resolution);
      GlStateManager.popMatrix();
      this.game.profiler.endSection();
   }

   /**
    * If getStrings() is null, the result is the reducedDebugInfo setting alone. Otherwise the
    * result is true when that setting is on, and falls back to the player's hasReducedDebug() when
    * it is off.
    */
   private boolean hasPermission() {
      String[] strings = DrawUtil.getStrings();
      boolean singleplayer = this.game.gameSettings.reducedDebugInfo;
      if (strings == null) {
         return singleplayer;
      }

      if (singleplayer) {
         return true;
      }

      return this.game.player.hasReducedDebug();
   }

   protected void drawLeftText() {
      String[] strings = DrawUtil.getStrings();
      List lines = this.getLeftText();

      for (int index = 0; index < lines.size(); ++index) {
         String line = (String)lines.get(index);
         if (strings == null) {
            break;
         }

         if (!Strings.isNullOrEmpty(line)) {
            int lineHeight = this.fontRenderer.fontHeight;
            int lineWidth = this.fontRenderer.getStringWidth(line);
            // Each row is placed by its index, so an empty line is not drawn but still takes up
            // its row. For example, with fontHeight 9, index 3 gives top 29.
            int top = 2 + lineHeight * index;
            // The background runs from one pixel left of the text to one pixel past its width, and
            // from one pixel above the row to its bottom.
            drawRect(1.0, top - 1, 2 + lineWidth + 1, top + lineHeight - 1, -1873784752);
            this.fontRenderer.drawString(line, 2.0F, top, 14737632);
         }
      }
   }

   protected void drawRightText(ScaleCalculator resolution) {
      String[] strings = DrawUtil.getStrings();
      List lines = this.getRightText();

      for (int index = 0; index < lines.size(); ++index) {
         String line = (String)lines.get(index);
         if (strings == null) {
            break;
         }

         if (!Strings.isNullOrEmpty(line)) {
            int lineHeight = this.fontRenderer.fontHeight;
            int lineWidth = this.fontRenderer.getStringWidth(line);
            // Right-aligns the line with a 2-pixel margin. For example, a width of 320 and a
            // 100-pixel line give left 218.
            int left = resolution.getWidth() - 2 - lineWidth;
            int top = 2 + lineHeight * index;
            drawRect(left - 1, top - 1, left + lineWidth + 1, top + lineHeight - 1, -1873784752);
            this.fontRenderer.drawString(line, left, top, 14737632);
         }
      }
   }

   protected List getLeftText() {
      String[] strings = DrawUtil.getStrings();
      // Built from the entity's x, the bottom of its bounding box and its z, so the feet position
      // is used rather than the eye position. The same pos drives every block-related line below.
      BlockPos pos = new BlockPos(this.game.getRenderViewEntity().posX, this.game.getRenderViewEntity().getEntityBoundingBox().minY, this.game.getRenderViewEntity().posZ);
      // When hasPermission() is true, a shorter eight-line list is returned. It shows the position
      // only as offsets inside its 16-block chunk.
      if (strings != null && this.hasPermission()) {
         return Lists.newArrayList(new String[]{texts[1] + this.game.getVersionInfo() + "" + StringHolder.getValue() + "", this.game.version, this.game.renderGlobal.getDebugInfoRenders(), this.game.renderGlobal.getDebugInfoEntities(), texts[34] + this.game.renderViewEntity.getName() + texts[21] + this.game.world.getProviderName(), this.game.world.getDebugInfo(), "", String.format(texts[32], pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15)});
      }

      Entity2 entity = this.game.getRenderViewEntity();
      Direction facing = entity.getHorizontalFacing();
      String facingText = texts[20];
      // Maps the facing's enum ordinal to switch cases 1 to 4. Any other value keeps the default
      // label texts[20].
      int directionIndex = DirectionSwitchMap5.ordinalMap[facing.ordinal()];
      int lineCount = directionIndex;
      if (strings != null) {
         switch(directionIndex) {
         case 1:
            facingText = texts[30];
            break;
         case 2:
            facingText = texts[8];
            break;
         case 3:
            facingText = texts[5];
            break;
         case 4:
            facingText = texts[10];
            break;
         default:
            break;
         }

         // The full layout always has 11 fixed slots, filled by index below.
         lineCount = 11;
      }

      String[] lines = new String[lineCount];
      lines[0] = texts[11] + this.game.getVersionInfo() + "" + StringHolder.getValue() + "";
      lines[1] = this.game.version;
      lines[2] = this.game.renderGlobal.getDebugInfoRenders();
      lines[3] = this.game.renderGlobal.getDebugInfoEntities();
      lines[4] = texts[31] + this.game.renderViewEntity.getName() + texts[13] + this.game.world.getProviderName();
      lines[5] = this.game.world.getDebugInfo();
      lines[6] = "";
      lines[7] = String.format(texts[33], this.game.getRenderViewEntity().posX, this.game.getRenderViewEntity().getEntityBoundingBox().minY, this.game.getRenderViewEntity().posZ);
      lines[8] = String.format(texts[12], pos.getX(), pos.getY(), pos.getZ());
      // & 15 gives the offset inside a 16-block chunk, and >> 4 gives the chunk coordinate. For
      // example, x = -17 gives offset 15 and chunk -2, because the shift rounds toward negative
      // infinity.
      lines[9] = String.format(texts[4], pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, pos.getX() >> 4, pos.getY() >> 4, pos.getZ() >> 4);
      lines[10] = String.format(texts[0], facing, facingText, MathHelper.wrapDegrees(entity.rotationYaw), MathHelper.wrapDegrees(entity.rotationPitch));
      ArrayList list = Lists.newArrayList(lines);
      // Biome, light and difficulty are added only for loaded blocks, so reading the chunk never
      // touches an unloaded area.
      if (strings != null && this.game.world != null && this.game.world.isBlockLoaded(pos)) {
         Chunk chunk = this.game.world.getChunk(pos);
         list.add(texts[18] + chunk.getBiome(pos, this.game.world.getBiomeProvider()).name);
         list.add(texts[22] + chunk.getLightSubtracted(pos, 0) + texts[19] + chunk.getLightFor(LightType.SKY, pos) + texts[25] + chunk.getLightFor(LightType.BLOCK, pos) + texts[29]);
         DifficultyScale difficulty = this.game.world.getDifficultyAt(pos);
         // When an integrated server is running, this prefers the difficulty from the server-side
         // player's world over the client world's value.
         if (this.game.isIntegratedServerRunning()) {
            MinecraftServer server = this.game.getIntegratedServer();
            if (server != null) {
               Player2 player = this.game.getIntegratedServer().getPlayerList().getPlayerByUuid(this.game.player.getUniqueID());
               if (player != null) {
                  difficulty = player.world.getDifficultyAt(new BlockPos(player));
               }
            }
         }

         // The second value is world time divided by 24000 using integer division. For example,
         // 50000 gives 2.
         list.add(String.format(texts[15], difficulty.getScale(), this.game.world.getWorldTime() / 24000L));
      }

      if (strings != null && this.game.currentScreen != null && this.game.currentScreen.doesPauseGame()) {
         list.add(texts[3] + this.game.currentScreen.getClass().getName());
      }

      PlacementEntry hit = this.game.hitResult;
      if (strings != null) {
         // Each return on this path leaves the targeted-block line out when there is no hit, the
         // hit is not a block, or it has no position.
         if (hit == null) {
            return list;
         }

         hit = this.game.hitResult;
         if (hit.mode != HitType.BLOCK) {
            return list;
         }

         hit = this.game.hitResult;
      }

      BlockPos target = hit.getSettings();
      if (strings != null) {
         if (target == null) {
            return list;
         }

         target = this.game.hitResult.getSettings();
      }

      list.add(String.format(texts[23], target.getX(), target.getY(), target.getZ()));
      return list;
   }

   protected List getRightText() {
      String[] strings = DrawUtil.getStrings();
      long maxMemory = Runtime.getRuntime().maxMemory();
      long totalMemory = Runtime.getRuntime().totalMemory();
      // The percentages below use integer math. For example, 512 MB used out of a 2048 MB maximum
      // gives 512*100/2048 = 25.
      long usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
      String javaVersion = System.getProperty(texts[28]);
      int bits = this.game.isJava64Bit() ? 1 : 0;
      if (strings != null) {
         bits = bits != 0 ? 64 : 32;
      }

      // 7936, 7937 and 7938 are the standard OpenGL GL_VENDOR, GL_RENDERER and GL_VERSION enums.
      String[] lines = new String[]{String.format(texts[14], javaVersion, bits), String.format(texts[24], usedMemory * 100L / maxMemory, toMegabytes(usedMemory), toMegabytes(maxMemory)), String.format(texts[16], totalMemory * 100L / maxMemory, toMegabytes(totalMemory)), "", String.format(texts[6], BlendState.getVersion()), "", String.format(texts[27], Display.getWidth(), Display.getHeight(), GL11.glGetString(7936)), GL11.glGetString(7937), GL11.glGetString(7938)};
      ArrayList list = Lists.newArrayList(lines);
      // Starts as whether the reflected debug method exists. If getStrings() is non-null, the
      // method's collection is appended after a blank line, and the flag is replaced by
      // hasPermission() before it is tested below.
      boolean skipBlockInfo = ReflectionUtil.debugMethod.hasMethod();
      if (strings != null) {
         if (skipBlockInfo) {
            Object root = ReflectionUtil.getStaticField(ReflectionUtil.rootHandle);
            list.add("");
            list.addAll((Collection)ReflectionUtil.invokeObject(root, ReflectionUtil.debugMethod, Boolean.valueOf(false)));
         }

         skipBlockInfo = this.hasPermission();
      }

      if (skipBlockInfo) {
         return list;
      }

      PlacementEntry hit = this.game.hitResult;
      if (strings != null) {
         if (hit == null) {
            return list;
         }

         hit = this.game.hitResult;
         if (hit.mode != HitType.BLOCK) {
            return list;
         }

         hit = this.game.hitResult;
      }

      BlockPos target = hit.getSettings();
      if (strings != null) {
         if (target == null) {
            return list;
         }

         target = this.game.hitResult.getSettings();
      }

      PropertyHolder state = this.game.world.getBlockState(target);
      if (strings != null) {
         // Every world type except OptionKind.quinary gets the block's actual state, resolved
         // against its surroundings, before display.
         if (this.game.world.getWorldType() != OptionKind.quinary) {
            state = state.getBlockType().getActualState(state, this.game.world, target);
         }

         list.add("");
         list.add(String.valueOf(Block.REGISTRY.getKey(state.getBlockType())));
      }

      // Adds one "name + separator + value" line per state property. When getStrings() is
      // non-null, true is prefixed green and false red, while other values are left plain.
      Iterator iterator = state.getValueMap().entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry = (Map.Entry)iterator.next();
         String valueText = ((Comparable)entry.getValue()).toString();
         Object value = entry.getValue();
         if (strings == null) {
            if (value == Boolean.TRUE) {
               valueText = TextFormatting.RED + valueText;
            }
         } else if (value == Boolean.TRUE) {
            valueText = TextFormatting.GREEN + valueText;
         } else if (entry.getValue() == Boolean.FALSE) {
            valueText = TextFormatting.RED + valueText;
         }

         list.add(((Registry)entry.getKey()).getName() + texts[2] + valueText);
         if (strings == null) {
            break;
         }
      }

      return list;
   }

   private void drawFrameGraph() {
      String[] strings = DrawUtil.getStrings();
      GlStateManager.disableDepthTest();
      TickBuffer timer = this.game.getFrameTimer();
      // Samples are walked as a ring buffer from the oldest index up to, but not including, the
      // current index. wrapIndex keeps the step inside the array.
      int oldest = timer.getOldest();
      int lastIndex = timer.getIndex();
      long[] samples = timer.getSamples();
      ScaleCalculator resolution = new ScaleCalculator(this.game);
      int sampleIndex = oldest;
      int column = 0;
      // The panel is 240 pixels wide and 60 high, flush with the bottom-left corner; each sample
      // gets one 1-pixel column.
      drawRect(0.0, resolution.getHeight() - 60, 240.0, resolution.getHeight(), -1873784752);

      drawGraph: {
         while(sampleIndex != lastIndex) {
            int barHeight = timer.scaleSample(samples[sampleIndex], 30);
            // Bar height is clamped to 0 to 60 only for choosing the color. The line itself is
            // drawn at the unclamped height.
            int barColor = this.getFrameColor(MathHelper.clamp(barHeight, 0, 60), 0, 30, 60);
            drawVerticalLine(column, resolution.getHeight(), resolution.getHeight() - barHeight, barColor);
            ++column;
            sampleIndex = timer.wrapIndex(sampleIndex + 1);
            if (strings == null) {
               break drawGraph;
            }
         }

         // Reference lines sit 30 and 60 pixels above the bottom, each with a small label box; the
         // panel is then outlined.
         drawRect(1.0, resolution.getHeight() - 30 + 1, 14.0, resolution.getHeight() - 30 + 10, -1873784752);
         FontRenderer2 renderer = this.fontRenderer;
         String[] table = texts;
         renderer.drawString(table[26], 2.0F, resolution.getHeight() - 30 + 2, 14737632);
         drawHorizontalLine(0, 239, resolution.getHeight() - 30, -1);
         drawRect(1.0, resolution.getHeight() - 60 + 1, 14.0, resolution.getHeight() - 60 + 10, -1873784752);
         this.fontRenderer.drawString(table[17], 2.0F, resolution.getHeight() - 60 + 2, 14737632);
         drawHorizontalLine(0, 239, resolution.getHeight() - 60, -1);
         drawHorizontalLine(0, 239, resolution.getHeight() - 1, -1);
         drawVerticalLine(0, resolution.getHeight() - 60, resolution.getHeight(), -1);
         drawVerticalLine(239, resolution.getHeight() - 60, resolution.getHeight(), -1);
      }

      if (strings == null) {
         return;
      }

      // While hurtTime is at most 120, a marker line is drawn hurtTime/2 pixels below the panel's
      // top.
      if (this.game.player.hurtTime <= 120) {
         drawHorizontalLine(0, 239, resolution.getHeight() - 60 + this.game.player.hurtTime / 2, -16711681);
      }

      GlStateManager.enableDepthTest();
   }

   /**
    * The second argument is ignored. Values below low blend the first pair of colors with t =
    * value/low; other values blend the second pair with t = (value-low)/(high-low). For example,
    * 15 with low 30 gives t 0.5, and 45 with low 30 and high 60 also gives 0.5.
    */
   private int getFrameColor(int value, int unused, int low, int high) {
      String[] strings = DrawUtil.getStrings();
      if (strings == null) {
         return value;
      }

      if (value < low) {
         return this.lerpColor(-16711936, -256, (float)value / (float)low);
      } else {
         int color = this.lerpColor(-256, -65536, (float)(value - low) / (float)(high - low));
         return color;
      }
   }

   /**
    * Interpolates each 8-bit ARGB channel separately, truncates it to an int and clamps it to 0 to
    * 255. For example, alpha 255 to 0 at t 0.5 gives 127.
    */
   private int lerpColor(int from, int to, float t) {
      int fromAlpha = from >> 24 & 255;
      int fromRed = from >> 16 & 255;
      int fromGreen = from >> 8 & 255;
      int fromBlue = from & 255;
      int toAlpha = to >> 24 & 255;
      int toRed = to >> 16 & 255;
      int toGreen = to >> 8 & 255;
      int toBlue = to & 255;
      int color = MathHelper.clamp((int)((float)fromAlpha + (float)(toAlpha - fromAlpha) * t), 0, 255) << 24 | MathHelper.clamp((int)((float)fromRed + (float)(toRed - fromRed) * t), 0, 255) << 16 | MathHelper.clamp((int)((float)fromGreen + (float)(toGreen - fromGreen) * t), 0, 255) << 8 | MathHelper.clamp((int)((float)fromBlue + (float)(toBlue - fromBlue) * t), 0, 255);
      return color;
   }

   private static long toMegabytes(long bytes) {
      // Integer division drops any remainder. For example, 3,145,728 bytes gives 3.
      return bytes / 1024L / 1024L;
   }

   private static WrappedException wrapException(WrappedException exception) {
      // Returns its argument unchanged.
      return exception;
   }

   // Decodes the packed string table used by this overlay.
   static {
      // Each chunk is preceded by a char holding its length. Every char is XORed with seed ^ key,
      // where key cycles through seven constants by position % 7, and the result is interned into
      // the next slot.
      String[] decoded = new String[35];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u001d';
      int offset = -1;

      outer:
      while(true) {
         int seed = 108;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();

            for(int position = 0; position < chars.length; ++position) {
               int key;
               switch(position % 7) {
               case 0:
                  key = 49;
                  break;
               case 1:
                  key = 70;
                  break;
               case 2:
                  key = 31;
                  break;
               case 3:
                  key = 92;
                  break;
               case 4:
                  key = 78;
                  break;
               case 5:
                  key = 84;
                  break;
               default:
                  key = 119;
               }

               chars[position] = (char)(chars[position] ^ (seed ^ key));
            }

            String value = (new String(chars)).intern();
            decoded[count++] = value;
            offset += chunkLength;
            // Stage -1 reads the first source with seed 108. When that source runs out, the method
            // switches to the second source with seed 5 and initial length 23. Once the second
            // source is exhausted, the table is published to texts and title.
            if (stage == 0) {
               if (offset >= packedLength) {
                  texts = decoded;
                  title = texts[9];
                  break outer;
               }

               chunkLength = packed.charAt(offset);
            } else {
               if (offset < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '\u0017';
               offset = -1;
            }

            seed = 5;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }
}
