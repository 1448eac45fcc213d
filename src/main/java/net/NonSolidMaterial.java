/*
 * An unbreakable, collision-free, translucent block that is never rendered as a model and drops
 * nothing.
 */
package net;

public class NonSolidMaterial extends Block {
   protected NonSolidMaterial() {
      super(BlockBehavior.CHANNEL);
      this.setUnbreakable();
      this.setResistance(6000001.0F);
      this.disableCollision();
      this.translucent = true;
   }

   @Override
   public int getRenderType() {
      // A render type of -1 means no model is drawn.
      return -1;
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public float getSpeedFactor() {
      return 1.0F;
   }

   @Override
   public void dropBlockAsItemWithChance(World world, BlockPos pos, PropertyHolder state, float chance, int fortune) {
   }
}
