/*
 * A FlowerBlock2 variant whose dye colour is red.
 */
package net;

public class RedTintedBlock extends FlowerBlock2 {
   @Override
   public DyeColor getDyeColor() {
      return DyeColor.RED;
  }
}
