/*
 * Captures the current framebuffer texture or screen pixels into an image file in a subdirectory
 * of the game directory, and returns a chat message describing the result. Pixels pass from OpenGL
 * into a static IntBuffer, then into a static int array, through ImageLoader.processPixels, and
 * into a BufferedImage that ImageIO writes. Both static buffers persist between calls and are
 * replaced only when a capture needs more room. Any exception is logged and returned as a failure
 * message rather than thrown.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenshotUtil {

   private static final Logger LOGGER;
   private static final DateFormat dateFormat;
   /**
    * Reused across captures and replaced together with pixels only when a larger size is needed.
    */
   private static IntBuffer pixelBuffer;
   private static int[] pixels;
   private static final String[] strings;

   static {
      String[] decoded = new String[7];
      int count = decodeStrings(decoded, 0, "", 24, 88);
      decodeStrings(decoded, count, "", 18, 62);
      strings = decoded;
      LOGGER = LogManager.getLogger();
      dateFormat = new SimpleDateFormat(strings[1]);
   }


   // Each segment is XOR-masked; the char after a segment holds the next segment's length.
   private static int decodeStrings(String[] target, int count, String data, int firstLength, int key) {
      int length = data.length();
      int segmentLength = firstLength;
      int position = -1;

      while(true) {
         ++position;
         char[] chars = data.substring(position, position + segmentLength).toCharArray();

         for(int index = 0; index < chars.length; ++index) {
            chars[index] = (char)(chars[index] ^ (key ^ maskAt(index)));
         }

         target[count++] = new String(chars).intern();
         if((position += segmentLength) >= length) {
            return count;
         }

         segmentLength = data.charAt(position);
      }
   }

   private static int maskAt(int index) {
      switch(index % 7) {
      case 0:
         return 54;
      case 1:
         return 92;
      case 2:
         return 32;
      case 3:
         return 16;
      case 4:
         return 50;
      case 5:
         return 42;
      default:
         return 61;
      }
   }

   public static ChatComponent takeScreenshot(File gameDir, int width, int height, FramebufferTexture framebuffer) {
      // A null name makes the capture pick a date-based name through findUniqueFile.
      return takeScreenshot(gameDir, (String)null, width, height, framebuffer);
   }

   public static ChatComponent takeScreenshot(File gameDir, String fileName, int width, int height, FramebufferTexture framebuffer) {
      int guard = Clock2.getGlobalValue();

      try {
         File screenshotDir = new File(gameDir, strings[2]);
         // The result of mkdir is ignored; a directory that cannot be created makes the later
         // write fail, and the catch turns that into a failure message.
         screenshotDir.mkdir();
         int size;
         if(guard == 0) {
            size = BlendState.isSupported()?1:0;
         } else {
            // When framebuffers are supported the whole texture is read, so its size replaces the
            // given width and height; a 1024 by 512 texture needs 524288 ints.
            if(BlendState.isSupported()) {
               width = framebuffer.textureWidth;
               height = framebuffer.textureHeight;
            }

            size = width * height;
         }

         if(guard == 0 || pixelBuffer == null || pixelBuffer.capacity() < size) {
            if(guard != 0) {
               pixelBuffer = BufferUtils.createIntBuffer(size);
            }

            pixels = new int[size];
         }

         GL11.glPixelStorei(3333, 1);
         GL11.glPixelStorei(3317, 1);
         // clear resets position and limit so the read fills the buffer from its start.
         pixelBuffer.clear();
         // With a guard and framebuffer support, the framebuffer's texture is read; otherwise
         // width by height pixels are read from the screen.
         int framebufferEnabled = BlendState.isSupported()?1:0;
         if(guard != 0 && framebufferEnabled != 0) {
            GlStateManager.bindTexture(framebuffer.textureId);
            GL11.glGetTexImage(3553, 0, 32993, 33639, pixelBuffer);
         } else {
            GL11.glReadPixels(framebufferEnabled, 0, width, height, 32993, 33639, pixelBuffer);
         }

         pixelBuffer.get(pixels);
         ImageLoader.processPixels(pixels, width, height);
         BufferedImage image;
         if(BlendState.isSupported()) {
            image = new BufferedImage(framebuffer.viewWidth, framebuffer.viewHeight, 1);
            int offset = framebuffer.textureHeight - framebuffer.viewHeight;

            // The texture can be larger than the visible view, so only part of it is copied: with
            // textureHeight 512 and viewHeight 480 the offset is 32, and array rows 32 to 511
            // become image rows 0 to 479, each starting at row times textureWidth because the
            // array stride is the texture width.
            for(int row = offset; row < framebuffer.textureHeight && guard != 0; ++row) {
               for(int column = 0; column < framebuffer.viewWidth; ++column) {
                  image.setRGB(column, row - offset, pixels[row * framebuffer.textureWidth + column]);
               }
            }
         } else {
            image = new BufferedImage(width, height, 1);
            // Without a framebuffer the array is already width by height, so it is copied in one
            // call with a scan width equal to width.
            image.setRGB(0, 0, width, height, pixels, 0, width);
         }

         File target;
         if(fileName == null) {
            target = findUniqueFile(screenshotDir);
            if(guard == 0) {
               target = new File(screenshotDir, fileName);
            }
         } else {
            // An explicit name is used as given, with no check for an existing file.
            target = new File(screenshotDir, fileName);
         }

         ImageIO.write(image, strings[3], target);
         ChatComponent component = new NamedTag(target.getName());
         // The message shows the file name, and clicking it opens the file's absolute path.
         component.getStyle().setClickEvent(new TaggedHolder(ClickAction.OPEN_FILE, target.getAbsolutePath()));
         component.getStyle().setUnderlined(Boolean.valueOf(true));
         return new AchievementNotification(strings[6], component);
      } catch (Exception exception) {
         // Any exception from the directory, read or write steps is logged and reported with its
         // message instead of propagating.
         LOGGER.warn(strings[0], exception);
         return new AchievementNotification(strings[5], exception.getMessage());
      }
   }

   private static File findUniqueFile(File dir) {
      int flag = Clock2.getFlag();
      // Each candidate combines the current formatted time, an index suffix and the fixed ending
      // strings[4].
      String date = dateFormat.format(new Date()).toString();
      int index = 1;

      while(true) {
         // The first try uses the index-1 suffix, and later tries append the counter 2, 3 and so
         // on until a name that does not exist is found.
         String suffix = index == 1?"":"" + index;
         File file = new File(dir, (new StringBuilder()).append(date).append(suffix).append(strings[4]).toString());
         if(flag == 0) {
            if(!file.exists()) {
               return file;
            }

            ++index;
         }
      }
   }
}
