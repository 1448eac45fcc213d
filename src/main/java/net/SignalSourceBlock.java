package net;

public class SignalSourceBlock extends Block {
   public SignalSourceBlock(BlockBehavior material, MapColor mapColor) {
      super(material, mapColor);
   }

   @Override
   public boolean isBlockEntity() {
      return true;
   }

   @Override
   public int getWeakPower(WorldAccessor blockAccess, BlockPos pos, PropertyHolder state, Direction side) {
      return 15;
   }
}
