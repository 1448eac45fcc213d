/*
 * A container block with a facing property and an open flag, backed by an ItemContainer2 tile
 * entity that holds its items. On being added and on every neighbour change, the open flag is
 * recomputed from redstone power. The state packs into metadata with the facing index in the low
 * three bits and a closed flag in bit 8. Breaking the block drops the container's items and
 * refreshes comparator output before the parent removes it. Collision is built as a floor slab
 * plus four thin walls rather than a full cube.
 */
package net;

import java.util.List;

public class TrapDoorBlock extends ContainerBlock {
   /**
    * Both properties are assigned only in the static block below, from the strings it produces.
    */
   public static final DirectionOptions facing;
   public static final BooleanOptions open;

   // decodes the two property names
   static {
      String[] decoded = new String[2];
      int index = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk is six characters long; after each chunk, the character at the following
      // offset gives the next chunk's length, and the loop steps past it.
      char chunkLength = 6;
      int offset = -1;

      while(true) {
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         char[] chars = chunk.toCharArray();
         int charCount = chars.length;
         char[] buffer = chars;
         int key = 0x7c;
         int position = 0;

         while(charCount > position) {
            char current = buffer[position];
            byte mask;
            // Each character is XORed with the fixed key and with a mask that cycles through seven
            // values by position mod 7.
            switch (position % 7) {
               case 0:
                  mask = 115;
                  break;
               case 1:
                  mask = 48;
                  break;
               case 2:
                  mask = 126;
                  break;
               case 3:
                  mask = 76;
                  break;
               case 4:
                  mask = 110;
                  break;
               case 5:
                  mask = 107;
                  break;
               default:
                  mask = 102;
                  break;
            }

            current = (char)(current ^ key ^ mask);
            buffer[position++] = current;
         }

         String text = new String(chars);
         // Strings are stored in order: the first names facing, the second names open.
         decoded[index++] = text.intern();
         offset += chunkLength;
         if (offset >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      // The facing property admits only directions that NotUpPredicate accepts.
      facing = DirectionOptions.ofFiltered(decoded[0], new NotUpPredicate());
      open = BooleanOptions.create(decoded[1]);
   }

   public TrapDoorBlock() {
      super(BlockBehavior.NON_REACTIVE, MapColor.COLOR_11);
      // The default state faces down and is open.
      this.setDefaultState(this.blockState.getFirstResult().withValue(facing, Direction.DOWN).withValue(open, true));
      this.setCreativeTab(ItemType.CONSUMABLE);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void setBlockBoundsForRay(WorldAccessor worldIn, BlockPos pos) {
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void addCollisionBoxes(World worldIn, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 collidingEntity) {
      // Walls are 0.125 thick and the floor slab is 0.125 * 5 = 0.625 high; each box is registered
      // by setting shared bounds and then calling the parent.
      float wall = 0.125F;
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, wall * 5.0F, 1.0F);
      super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, wall, 1.0F, 1.0F);
      super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, wall);
      super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
      this.setBlockBounds(1.0F - wall, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
      this.setBlockBounds(0.0F, 0.0F, 1.0F - wall, 1.0F, 1.0F, 1.0F);
      super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
      // Bounds are instance state also used for ray tests, so they are reset to the full cube
      // after the boxes are added.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public PropertyHolder getStateForPlacement(World worldIn, BlockPos pos, Direction facings, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
      String marker = Strings2.getMarker();
      // The door faces away from the clicked side; with a non-null marker, UP becomes DOWN.
      Direction placedFacing = facings.getOpposite();
      if (marker != null) {
         if (placedFacing == Direction.UP) {
            placedFacing = Direction.DOWN;
         }
      }

      return this.getDefaultState().withValue(facing, placedFacing).withValue(open, true);
   }

   @Override
   public TileEntityBase createTileEntity(World world, int meta) {
      return new ItemContainer2();
   }

   @Override
   public void onBlockPlacedBy(World worldIn, BlockPos pos, PropertyHolder state, Entity3 player, ItemStack stack) {
      String marker = Strings2.getMarker();
      super.onBlockPlacedBy(worldIn, pos, state, player, stack);
      // Only stacks carrying a tag reach the tile entity, which receives the stack's metadata
      // through getFieldValue.
      if (stack.hasTagCompound()) {
         TileEntityBase tileEntity = worldIn.getBlockEntity(pos);
         if (marker != null && !(tileEntity instanceof ItemContainer2)) {
            return;
         }

         ((ItemContainer2)tileEntity).getFieldValue(stack.getMetadata());
      }

   }

   @Override
   public void onBlockAdded(World worldIn, BlockPos pos, PropertyHolder state) {
      this.updateOpenState(worldIn, pos, state);
   }

   @Override
   public boolean onBlockActivated(World worldIn, BlockPos pos, PropertyHolder state, Player playerIn, Direction side, float hitX, float hitY, float hitZ) {
      String marker = Strings2.getMarker();
      // With a non-null marker, the client reports the click as handled without touching the tile
      // entity.
      if (marker != null && worldIn.isRemote) {
         return true;
      }

      TileEntityBase tileEntity = worldIn.getBlockEntity(pos);
      boolean isContainer = tileEntity instanceof ItemContainer2;
      if (marker == null) {
         return isContainer;
      }

      if (!isContainer) {
         return true;
      } else {
         // The server opens the inventory screen and records the inspection stat.
         playerIn.openContainer((InventoryContainer)((ItemContainer2)tileEntity));
         playerIn.addStat(EntryRegistry.containerInspected);
         return true;
      }
   }

   @Override
   public void neighborChanged(World worldIn, BlockPos pos, PropertyHolder state, Block neighborBlock) {
      this.updateOpenState(worldIn, pos, state);
   }

   private void updateOpenState(World worldIn, BlockPos pos, PropertyHolder state) {
      String marker = Strings2.getMarker();
      // Power is read at the door's own position; with a non-null marker it is inverted, so an
      // unpowered door is open.
      boolean shouldOpen = worldIn.isBlockPowered(pos);
      if (marker != null) {
         if (shouldOpen) {
            shouldOpen = false;
         } else {
            shouldOpen = true;
         }
      }

      // The state is written only when the computed flag differs from the stored one, so repeated
      // neighbour updates cause no extra writes.
      if (marker != null && shouldOpen != state.getValue(open)) {
         worldIn.setBlockState(pos, state.withValue(open, shouldOpen), 4);
      }

   }

   @Override
   public void breakBlock(World worldIn, BlockPos pos, PropertyHolder state) {
      String marker = Strings2.getMarker();
      // The tile entity is fetched before super.breakBlock runs, so its items can still be
      // dropped.
      TileEntityBase tileEntity = worldIn.getBlockEntity(pos);
      if (marker == null) {
         return;
      }

      if (tileEntity instanceof ItemContainer2) {
         BlockDropHelper.dropItems(worldIn, pos, (ItemContainer2)tileEntity);
         worldIn.updateComparatorOutput(pos, this);
      }

      super.breakBlock(worldIn, pos, state);
   }

   @Override
   public int getRenderType() {
      return 3;
   }

   @Override
   public boolean canPlace() {
      return false;
   }

   @Override
   public boolean isFullBlock() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(WorldAccessor blockAccess, BlockPos pos, Direction side) {
      return true;
   }

   public static Direction getFacingFromMeta(int meta) {
      // Only the low three bits select the facing, e.g. meta 13 gives 13 & 7 = 5.
      return Direction.byIndex(meta & 7);
   }

   public static boolean isOpenFromMeta(int meta) {
      String marker = Strings2.getMarker();
      // With a non-null marker, a clear bit 8 means open: meta 5 reads as open and meta 13 as
      // closed. With a null marker, (meta & 8) & 1 is 0, so the result is false.
      int flags = meta & 8;
      if (marker != null) {
         flags = flags != 8 ? 1 : 0;
      }

      return (flags & 1) != 0;
   }

   @Override
   public boolean hasTileEntity() {
      return true;
   }

   @Override
   public int getAnalogOutput(World worldIn, BlockPos pos) {
      // Comparator strength is computed from the tile entity at this position.
      return Container.computeComparatorOutput(worldIn.getBlockEntity(pos));
   }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return BlockRenderLayer.CUTOUT_MIPPED;
   }

   @Override
   public PropertyHolder getStateFromMeta(int meta) {
      return this.getDefaultState().withValue(facing, getFacingFromMeta(meta)).withValue(open, isOpenFromMeta(meta));
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      String marker = Strings2.getMarker();
      byte base = 0;
      // Meta starts as the facing index, e.g. 3.
      int meta = base | state.getValue(facing).getIndex();
      int openBit = state.getValue(open) ? 1 : 0;
      if (marker == null) {
         // With a null marker only the open bit (0 or 1) is returned, and the facing is dropped.
         return openBit;
      }

      if (openBit == 0) {
         // A closed door sets bit 8, so facing 3 closed gives 11, which isOpenFromMeta reads back
         // as closed.
         meta |= 8;
      }

      return meta;
   }

   @Override
   protected WorldVariants createBlockState() {
      return new WorldVariants(this, facing, open);
   }
}
