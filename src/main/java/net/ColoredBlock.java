/*
 * A one-sixteenth-high floor panel whose only state is a dye colour, which feeds its map colour,
 * item metadata and stored metadata. Placement and neighbour updates both go through isSupported,
 * which checks the block directly below. Several paths read Strings2.getMarker() and change
 * behaviour when it is non-null. With a non-null marker, an unsupported panel drops itself as an
 * item and turns to air, and the creative list offers all sixteen colours.
 */
package net;

import java.util.List;

public class ColoredBlock extends Block {
   /**
    * Enum property holding the panel's DyeColor; metadata, map colour and the creative sub-items
    * are all derived from it.
    */
   public static final EnumOptions<DyeColor> color = EnumOptions.ofEnum("".intern(), DyeColor.class);

   protected ColoredBlock() {
      super(BlockBehavior.CEILING);
      this.setDefaultState(this.blockState.getFirstResult().withValue(color, DyeColor.WHITE));
      // Height works out to 1 * (1 + 0) / 16 = 0.0625, a flat panel on the floor of the cell.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + 0)) / 16.0F, 1.0F);
      this.setTranslucent(true);
      this.setCreativeTab(ItemType.BLOCK);
      this.setPanelHeight(0);
   }

   @Override
   public MapColor getMapColor(PropertyHolder state) {
      // Map colour follows the dye, so a red panel shows the red map colour.
      return state.getValue(color).getMapColor();
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public void onDestroyed() {
      this.setPanelHeight(0);
   }

   @Override
   public void setBlockBoundsForRay(WorldAccessor worldIn, BlockPos pos) {
      this.setPanelHeight(0);
   }

   // the bounds stay one sixteenth high whatever the argument
   protected void setPanelHeight(int height) {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, (float)(1 * (1 + 0)) / 16.0F, 1.0F);
   }

   @Override
   public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
      String marker = Strings2.getMarker();
      boolean placeable = super.canPlaceBlockAt(worldIn, pos);
      if (marker == null) {
         return placeable;
      }
      // With a non-null marker, placement also needs isSupported to pass, on top of the parent's
      // check.
      return placeable && this.isSupported(worldIn, pos);
   }

   @Override
   public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block neighborBlock) {
      this.checkAndDropIfUnsupported(worldIn, pos, state);
   }

   private boolean checkAndDropIfUnsupported(World worldIn, BlockPos pos, PropertyHolder state) {
      String marker = Strings2.getMarker();
      boolean supported = this.isSupported(worldIn, pos);
      if (marker == null) {
         return supported;
      }
      if (supported) {
         return true;
      } else {
         // The item is dropped before the block is cleared, so the drop is taken from the state
         // that is still in place.
         this.dropBlockAsItem(worldIn, pos, state, 0);
         worldIn.setBlockToAir(pos);
         return false;
      }
   }

   private boolean isSupported(World world, BlockPos pos) {
      String marker = Strings2.getMarker();
      // Support is judged only by whether the block directly below is solid.
      boolean supported = world.isSolidAt(pos.down());
      if (marker != null) {
         // With a non-null marker the result is inverted, e.g. a solid block below gives false.
         supported = !supported;
      }
      return supported;
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccessor blockAccess, BlockPos pos, Direction side) {
      // The top face is drawn unconditionally; every other side defers to the parent's culling.
      return side == Direction.UP ? true : super.shouldSideBeRendered(blockAccess, pos, side);
   }

   @Override
   public int getMetaValue(PropertyHolder state) {
      return state.getValue(color).getMetadata();
   }

   @Override
   public void addSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list) {
      String marker = Strings2.getMarker();
      // Metadata 0 to 15 map to one item stack per colour; with a null marker the loop breaks
      // after adding meta 0 only.
      for(int meta = 0; meta < 16; ++meta) {
         list.add(new ItemStack(itemIn, 1, meta));
         if (marker == null) {
            break;
         }
      }

   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      // Metadata converts back to a colour through DyeColor.byMetadata, and getMetaFromState
      // inverts it.
      return this.getDefaultState().withValue(color, DyeColor.byMetadata(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      return state.getValue(color).getMetadata();
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, color);
   }
}
