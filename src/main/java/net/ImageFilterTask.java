/*
 * Pads each filtered image to power-of-two dimensions. On reset it sets the stored cape location
 * as the player's cape override.
 */
package net;

import java.awt.image.BufferedImage;

final class ImageFilterTask implements ImageFilter {
   final AbstractClientPlayer player;
   final NamespacedId capeLocation;
   SkinImageConverter converter;

   ImageFilterTask(AbstractClientPlayer player, NamespacedId capeLocation) {
      this.player = player;
      this.capeLocation = capeLocation;
      this.converter = new SkinImageConverter();
   }

   @Override
   public BufferedImage apply(BufferedImage image) {
      return TextureHelper.padToPowerOfTwo(image);
   }

   @Override
   public void reset() {
      this.player.setCapeOverride(this.capeLocation);
   }
}
