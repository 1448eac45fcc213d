/*
 * A semi-solid block with no creative tab whose map color is always COLOR_15.
 */
package net;

public class ModelBlock extends Block {
   public ModelBlock() {
      super(BlockBehavior.SEMI_SOLID);
      this.setCreativeTab(ItemType.EMPTY);
   }

   @Override
   public MapColor getMapColor(PropertyHolder state) {
      return MapColor.COLOR_15;
   }
}
