/*
 * A FlowerBlock2 variant whose dye colour is yellow.
 */
package net;

public class YellowTintedBlock extends FlowerBlock2 {
   @Override
   public DyeColor getDyeColor() {
      return DyeColor.YELLOW;
  }
}
