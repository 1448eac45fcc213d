/*
 * A block that is never a full block and may hide some faces when its neighbours are the same
 * block, depending on the connected flag.
 */
package net;

public class ConnectingBlock extends Block {
   /**
    * When false, faces are hidden if the block at the position is this block.
    */
   private boolean connected;

   protected ConnectingBlock(BlockBehavior material, boolean connected) {
      // The map colour is taken from the material's getMaterial().
      this(material, connected, material.getMaterial());
   }

   protected ConnectingBlock(BlockBehavior material, boolean connected, MapColor mapColor) {
      super(material, mapColor);
      this.connected = connected;
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
      String marker = Strings2.marker();
      PropertyHolder thisBlockState = world.getBlockState(pos);
      Block block = thisBlockState.getBlockType();
      // When the marker is null, the superclass alone decides every face.
      if (marker != null) {
         if (this == Blocks.STAINED_GLASS || this == Blocks.GLASS) {
            // For glass and stained glass, a face is drawn when the state one step opposite the
            // side differs from this position's own state.
            if (world.getBlockState(pos.offset(side.getOpposite())) != thisBlockState) {
               return true;
            }
            if (block == this) {
               return false;
            }
         }
         if (!this.connected && block == this) {
            return false;
         }
      }
      return super.shouldSideBeRendered(world, pos, side);
   }
}
