package net;

public class YellowTintedBlock extends FlowerBlock2 {
   @Override
   public FlowerColor getDyeColor() {
      return FlowerColor.YELLOW;
  }
}
