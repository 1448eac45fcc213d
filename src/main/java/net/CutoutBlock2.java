/*
 * A connecting block that drops nothing, cannot be placed and requires a special tool. It renders
 * in the cutout layer, and its creative tab is set to ItemType.EMPTY.
 */
package net;

import java.util.Random;

public class CutoutBlock2 extends ConnectingBlock {
   public CutoutBlock2(BlockBehavior behavior, boolean connects) {
      super(behavior, connects);
      this.setCreativeTab(ItemType.EMPTY);
  }

   @Override
   public int quantityDropped(Random random) {
      return 0;
  }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return BlockRenderLayer.CUTOUT;
  }

   @Override
   public boolean canPlace() {
      return false;
  }

   @Override
   protected boolean requiresSpecialTool() {
      return true;
  }
}
