/*
 * Keeps a texture's pixels in an int array in memory and pushes them to the GPU. Both constructors
 * allocate GPU storage at once through getPacketId. The image constructor copies ARGB pixels with
 * BufferedImage.getRGB and uploads them. upload sends the whole array through TextureUtil when
 * Platform.isShaders is true, and through ImageLoader otherwise. getPixels returns the live array,
 * so callers change it and then call upload.
 */
package net;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class ImageTexture extends AbstractTexture {
   private final int[] pixels;
   private final int width;
   private final int height;
   private static final String TAG;
   /**
    * True once initDynamicTexture has run for this texture; upload uses it to initialize no more
    * than once.
    */
   private boolean uploaded;

   static {
      // decodes the XOR-masked string constant
      char[] chars = "".toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 57;
               break;
            case 1:
               mask = 109;
               break;
            case 2:
               mask = 2;
               break;
            case 3:
               mask = 9;
               break;
            case 4:
               mask = 87;
               break;
            case 5:
               mask = 102;
               break;
            default:
               mask = 4;
               break;
         }
         chars[i] = (char) (chars[i] ^ (58 ^ mask));
      }
      TAG = new String(chars).intern();
   }

   public ImageTexture(BufferedImage image) {
      this(image.getWidth(), image.getHeight());
      // Scansize equals width, so pixel (x, y) lands at index y * width + x.
      image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.pixels, 0, image.getWidth());
      this.upload();
   }

   public ImageTexture(int width, int height) {
      this.uploaded = false;
      this.width = width;
      this.height = height;
      this.pixels = new int[width * height * 3];
      // In shader mode the dynamic texture is initialized here, so upload only needs to send the
      // pixels.
      if (Platform.isShaders()) {
         TextureUtil.initDynamicTexture(this.getPacketId(), width, height, this);
         this.uploaded = true;
      } else {
         ImageLoader.allocateTexture(this.getPacketId(), width, height);
      }

   }

   /**
    * Empty: content comes from the pixel array and upload, not from a resource source.
    */
   @Override
   public void writePacket(ResourceSource2 source) throws IOException {
   }

   public void upload() {
      if (Platform.isShaders()) {
         // Initializes first if this has not been done, e.g. when shader mode was off during
         // construction.
         if (!this.uploaded) {
            TextureUtil.initDynamicTexture(this.getPacketId(), this.width, this.height, this);
            this.uploaded = true;
         }

         TextureUtil.updateDynamicTexture(this.getPacketId(), this.pixels, this.width, this.height, this);
      } else {
         ImageLoader.uploadTexture(this.getPacketId(), this.pixels, this.width, this.height);
      }

   }

   public int[] getPixels() {
      return this.pixels;
   }
}
