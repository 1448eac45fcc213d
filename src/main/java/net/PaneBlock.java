/*
 * Defines a thin pane block that links up with neighbouring blocks. The four directional flags are
 * never stored: getMetaFromState always gives 0, and getActualState recomputes each flag from the
 * neighbours through setUnlocalizedName. addCollisionBoxes and setBlockBoundsForRay read the same
 * four neighbours and reshape the block bounds for collision and ray hits. The property names are
 * built once by unpack and decrypt in the static initializer, before any property exists.
 */
package net;

import java.util.List;
import java.util.Random;

public class PaneBlock extends Block {
   public static final BooleanOptions north;
   public static final BooleanOptions east;
   public static final BooleanOptions south;
   public static final BooleanOptions west;
   /**
    * When false, getItemDropped returns null, so breaking the block gives no item.
    */
   private final boolean dropsItem;

   static {
      // unpack returns the next free slot, so the second call appends after the first. The order
      // of the slots in names decides which decoded name each direction gets.
      String[] names = new String[4];
      int count = 0;
      count = unpack(names, count, "", 4, 76);
      unpack(names, count, "", 5, 123);
      north = BooleanOptions.create(names[2]);
      east = BooleanOptions.create(names[0]);
      south = BooleanOptions.create(names[3]);
      west = BooleanOptions.create(names[1]);
   }

   protected PaneBlock(BlockBehavior behavior, boolean dropsItem) {
      super(behavior);
      // The four flags start false; real values come only from getActualState.
      this.setDefaultState(this.blockState.getFirstResult().withValue(north, false).withValue(east, false).withValue(south, false).withValue(west, false));
      this.dropsItem = dropsItem;
      this.setCreativeTab(ItemType.BLOCK);
   }

   @Override
   public PropertyHolder getActualState(PropertyHolder state, WorldAccessor world, BlockPos pos) {
      // Each flag is true when setUnlocalizedName accepts the block on that side, so the state
      // always matches the current neighbours.
      return state.withValue(north, this.setUnlocalizedName(world.getBlockState(pos.north()).getBlockType())).withValue(south, this.setUnlocalizedName(world.getBlockState(pos.south()).getBlockType())).withValue(west, this.setUnlocalizedName(world.getBlockState(pos.west()).getBlockType())).withValue(east, this.setUnlocalizedName(world.getBlockState(pos.east()).getBlockType()));
   }

   @Override
   public Item getItemDropped(PropertyHolder state, Random random, int fortune) {
      if (this.dropsItem) {
         return super.getItemDropped(state, random, fortune);
      } else {
         return null;
      }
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
   public boolean shouldSideBeRendered(WorldAccessor world, BlockPos pos, Direction side) {
      // If the block at the given position is this same block, the side is hidden; otherwise the
      // parent decides.
      return world.getBlockState(pos).getBlockType() == this ? false : super.shouldSideBeRendered(world, pos, side);
   }

   @Override
   public void addCollisionBoxes(World world, BlockPos pos, PropertyHolder state, BoundingBox mask, List<BoundingBox> list, Entity2 entity) {
      // Calls to super.addCollisionBoxes use whatever bounds were set just before them, so each
      // setBlockBounds must come before its call.
      boolean connectsNorth = this.setUnlocalizedName(world.getBlockState(pos.north()).getBlockType());
      boolean connectsSouth = this.setUnlocalizedName(world.getBlockState(pos.south()).getBlockType());
      boolean connectsWest = this.setUnlocalizedName(world.getBlockState(pos.west()).getBlockType());
      boolean connectsEast = this.setUnlocalizedName(world.getBlockState(pos.east()).getBlockType());

      // west-east arm: half boxes for a single side, full span otherwise
      if ((!connectsWest || !connectsEast) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
         if (connectsWest) {
            this.setBlockBounds(0.0F, 0.0F, 0.4375F, 0.5F, 1.0F, 0.5625F);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
         } else if (connectsEast) {
            this.setBlockBounds(0.5F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
         }
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.4375F, 1.0F, 1.0F, 0.5625F);
         super.addCollisionBoxes(world, pos, state, mask, list, entity);
      }

      // north-south arm
      if ((!connectsNorth || !connectsSouth) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
         if (connectsNorth) {
            this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 0.5F);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
         } else if (connectsSouth) {
            this.setBlockBounds(0.4375F, 0.0F, 0.5F, 0.5625F, 1.0F, 1.0F);
            super.addCollisionBoxes(world, pos, state, mask, list, entity);
         }
      } else {
         this.setBlockBounds(0.4375F, 0.0F, 0.0F, 0.5625F, 1.0F, 1.0F);
         super.addCollisionBoxes(world, pos, state, mask, list, entity);
      }
   }

   @Override
   public void onDestroyed() {
      // Puts the bounds back to a full cube after the per-call resizing above.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
   }

   @Override
   public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
      // Starts from the 2/16-wide centre post (0.4375 to 0.5625) and stretches it toward connected
      // sides.
      float minX = 0.4375F;
      float maxX = 0.5625F;
      float minZ = 0.4375F;
      float maxZ = 0.5625F;
      boolean connectsNorth = this.setUnlocalizedName(world.getBlockState(pos.north()).getBlockType());
      boolean connectsSouth = this.setUnlocalizedName(world.getBlockState(pos.south()).getBlockType());
      boolean connectsWest = this.setUnlocalizedName(world.getBlockState(pos.west()).getBlockType());
      boolean connectsEast = this.setUnlocalizedName(world.getBlockState(pos.east()).getBlockType());

      if ((!connectsWest || !connectsEast) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
         if (connectsWest) {
            minX = 0.0F;
         } else if (connectsEast) {
            maxX = 1.0F;
         }
      } else {
         minX = 0.0F;
         maxX = 1.0F;
      }

      if ((!connectsNorth || !connectsSouth) && (connectsWest || connectsEast || connectsNorth || connectsSouth)) {
         if (connectsNorth) {
            minZ = 0.0F;
         } else if (connectsSouth) {
            maxZ = 1.0F;
         }
      } else {
         minZ = 0.0F;
         maxZ = 1.0F;
      }

      // A single box cannot form an L. With west and north connected, the box runs from 0 to
      // 0.5625 on both X and Z and also covers the empty corner.
      this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
   }

   // whether a pane at this position attaches to the given neighbouring block
   public final boolean setUnlocalizedName(Block block) {
      // Opaque blocks, the listed glass blocks and every PaneBlock subclass count as connections.
      // Anything else leaves that side open.
      if (block.isOpaque()) {
         return true;
      }
      if (block == this) {
         return true;
      }
      if (block == Blocks.GLASS) {
         return true;
      }
      if (block == Blocks.STAINED_GLASS) {
         return true;
      }
      if (block == Blocks.STAINED_GLASS_PANE) {
         return true;
      }
      return block instanceof PaneBlock;
   }

   @Override
   protected boolean requiresSpecialTool() {
      return true;
   }

   @Override
   public BlockRenderLayer getMobilityFlag() {
      return BlockRenderLayer.CUTOUT_MIPPED;
   }

   @Override
   public int getMetaFromState(PropertyHolder state) {
      // The state is not saved in metadata, because the flags are derived from the world each
      // time.
      return 0;
   }

   @Override
   protected WorldVariants createBlockState() {
      // Registers the four properties so the state container includes them. Their values come from
      // getActualState.
      return new WorldVariants(this, north, east, west, south);
   }

   // splits a blob of length-prefixed chunks (first length given) and decodes each chunk
   private static int unpack(String[] target, int count, String blob, int chunkLength, int key) {
      // Each chunk after the first is preceded by one char holding its length. The loop reads a
      // chunk, moves index past it, then reads the next length there.
      int length = blob.length();
      int index = -1;
      while (true) {
         index++;
         // Stores the decoded chunk at the next free slot of target. target must have room for
         // every chunk.
         target[count++] = decrypt(blob.substring(index, index + chunkLength), key);
         index += chunkLength;
         if (index >= length) {
            return count;
         }
         chunkLength = blob.charAt(index);
      }
   }

   private static String decrypt(String encoded, int key) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask repeats every 7 chars, and each char is XORed with key ^ mask for its
         // position.
         switch (i % 7) {
            case 0:
               mask = 14;
               break;
            case 1:
               mask = 112;
               break;
            case 2:
               mask = 31;
               break;
            case 3:
               mask = 48;
               break;
            case 4:
               mask = 44;
               break;
            case 5:
               mask = 88;
               break;
            default:
               mask = 55;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      // Interning returns the shared pooled instance of the decoded string.
      return new String(chars).intern();
   }
}
