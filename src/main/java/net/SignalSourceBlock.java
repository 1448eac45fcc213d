/*
 * Always-on signal block that reports a tile entity by default and gives strength 15 on every
 * side, whatever its position or state.
 */
package net;

public class SignalSourceBlock extends Block {
   public SignalSourceBlock(BlockBehavior material, MapColor mapColor) {
      super(material, mapColor);
   }

   @Override
   public boolean hasTileEntityDefault() {
      return true;
   }

   @Override
   public int getSignalStrengthSide(WorldAccessor blockAccess, BlockPos pos, PropertyHolder state, Direction side) {
      return 15;
   }
}
