/*
 * A crop block whose seed item and harvested crop item are both the carrot.
 */
package net;

public class CarrotCropBlock extends CropBlock {
   @Override
   protected Item getSeedItem() {
      return Items.CARROT;
  }

   @Override
   protected Item getCropItem() {
      return Items.CARROT;
  }
}
