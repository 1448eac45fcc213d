package net;

public class RedTintedBlock extends FlowerBlock2 {
   @Override
   public FlowerColor getDyeColor() {
      return FlowerColor.RED;
  }
}
