package net;

import java.util.List;
import java.util.Random;

/**
 * One piece of a generated structure: its box in the world, the direction it faces and its depth in the
 * structure. Its coordinates are local to the box and turned by the facing; the helpers here place,
 * fill and clear blocks in them, cut to the part of the box being generated.
 */
public abstract class StructureComponent {
   private static String marker = "";
   protected IntBounds boundingBox;
   protected Direction facing;
   protected int componentType;

   public StructureComponent() {
   }

   protected StructureComponent(int componentType) {
      this.componentType = componentType;
   }

   public static String getMarker() {
      return marker;
   }

   public static String getTag() {
      return marker;
   }

   public static String getFlag() {
      return marker;
   }

   public static String getStrings() {
      return marker;
   }

   public static String opaque() {
      return marker;
   }

   public static String getDescriptor() {
      return marker;
   }

   public static String getDummy() {
      return marker;
   }

   public static String areAnyNotNull() {
      return marker;
   }

   public static String getLabel() {
      return marker;
   }

   public static String getName() {
      return marker;
   }

   public static String getPieceName() {
      return marker;
   }

   public static String getControlString() {
      return marker;
   }

   public static String getComponentKey() {
      return marker;
   }

   public static void setToken(String value) {
      marker = value;
   }

   public static void setMarker(String value) {
      marker = value;
   }

   public NBTTagCompound toNbt() {
      NBTTagCompound tag = new NBTTagCompound();
      tag.putString(ObjectRegistry.pieceKey(), ObjectRegistry.pieceNameOf(this));
      tag.put("BB", this.boundingBox.toArray());
      tag.putInt("O", this.facing == null ? -1 : this.facing.getHorizontalIndex());
      tag.putInt("GD", this.componentType);
      this.writeAdditional(tag);
      return tag;
   }

   public void loadFromTag(World world, NBTTagCompound tag) {
      if (tag.contains("BB")) {
         this.boundingBox = new IntBounds(tag.getIntArray("BB"));
      }

      int facing = tag.getInt("O");
      this.facing = facing == -1 ? null : Direction.byHorizontalIndex(facing);
      this.componentType = tag.getInt("GD");
      this.readAdditional(tag);
   }

   protected abstract void writeAdditional(NBTTagCompound tag);

   protected abstract void readAdditional(NBTTagCompound tag);

   /** Adds the pieces that hang off this one to the list; a piece without children adds none. */
   public void addComponents(StructureComponent start, List<StructureComponent> pieces, Random random) {
   }

   /** Places the blocks of the piece that fall into the box; false when the piece cannot stand there. */
   public abstract boolean generate(World world, Random random, IntBounds box);

   public boolean addComponentParts(World world, Random random, IntBounds box) {
      return this.generate(world, random, box);
   }

   public IntBounds getBoundingBox() {
      return this.boundingBox;
   }

   public IntBounds getBounds() {
      return this.boundingBox;
   }

   /** The block at the middle of the box. */
   public BlockPos getCenter() {
      return new BlockPos(this.boundingBox.getCenter());
   }

   public int getComponentType() {
      return this.componentType;
   }

   public int getGenDepth() {
      return this.componentType;
   }

   public int getDepth() {
      return this.componentType;
   }

   public int getStructureType() {
      return this.componentType;
   }

   public void translate(int x, int y, int z) {
      this.boundingBox.translate(x, y, z);
   }

   /** The first piece of the list whose box meets the given box. */
   public static StructureComponent findIntersecting(List<StructureComponent> pieces, IntBounds box) {
      for (StructureComponent piece : pieces) {
         if (piece.getBoundingBox() != null && piece.getBoundingBox().overlaps(box)) {
            return piece;
         }
      }

      return null;
   }

   /** Whether any liquid lies on the faces of the box, where the piece would open into it. */
   protected boolean isLiquidInStructureBoundingBox(World world, IntBounds box) {
      int minX = Math.max(this.boundingBox.minX - 1, box.minX);
      int minY = Math.max(this.boundingBox.minY - 1, box.minY);
      int minZ = Math.max(this.boundingBox.minZ - 1, box.minZ);
      int maxX = Math.min(this.boundingBox.maxX + 1, box.maxX);
      int maxY = Math.min(this.boundingBox.maxY + 1, box.maxY);
      int maxZ = Math.min(this.boundingBox.maxZ + 1, box.maxZ);

      for (int x = minX; x <= maxX; ++x) {
         for (int z = minZ; z <= maxZ; ++z) {
            if (this.isLiquid(world, x, minY, z) || this.isLiquid(world, x, maxY, z)) {
               return true;
            }
         }
      }

      for (int x = minX; x <= maxX; ++x) {
         for (int y = minY; y <= maxY; ++y) {
            if (this.isLiquid(world, x, y, minZ) || this.isLiquid(world, x, y, maxZ)) {
               return true;
            }
         }
      }

      for (int z = minZ; z <= maxZ; ++z) {
         for (int y = minY; y <= maxY; ++y) {
            if (this.isLiquid(world, minX, y, z) || this.isLiquid(world, maxX, y, z)) {
               return true;
            }
         }
      }

      return false;
   }

   private boolean isLiquid(World world, int x, int y, int z) {
      return world.getBlockState(new BlockPos(x, y, z)).getBlockType().getMaterial().isLiquid();
   }

   protected boolean hasLiquidIn(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   // ---- local coordinates to world coordinates ----

   protected int getXWithOffset(int x, int z) {
      if (this.facing == null) {
         return x;
      }

      switch (this.facing) {
         case NORTH:
         case SOUTH:
            return this.boundingBox.minX + x;
         case WEST:
            return this.boundingBox.maxX - z;
         case EAST:
            return this.boundingBox.minX + z;
         default:
            return x;
      }
   }

   protected int getYWithOffset(int y) {
      return this.facing == null ? y : y + this.boundingBox.minY;
   }

   protected int getZWithOffset(int x, int z) {
      if (this.facing == null) {
         return z;
      }

      switch (this.facing) {
         case NORTH:
            return this.boundingBox.maxZ - z;
         case SOUTH:
            return this.boundingBox.minZ + z;
         case WEST:
         case EAST:
            return this.boundingBox.minZ + x;
         default:
            return z;
      }
   }

   protected int getWorldX(int x, int z) {
      return this.getXWithOffset(x, z);
   }

   protected int getWorldY(int y) {
      return this.getYWithOffset(y);
   }

   protected int getWorldZ(int x, int z) {
      return this.getZWithOffset(x, z);
   }

   /**
    * Turns the metadata of a facing block (rails, stairs, ladders, doors, buttons...) by the facing
    * of the piece, so that the piece's local directions become world directions.
    */
   protected int getMetadataWithOffset(Block block, int meta) {
      if (this.facing == null) {
         return meta;
      }

      int turns;
      switch (this.facing) {
         case SOUTH:
            turns = 0;
            break;
         case WEST:
            turns = 1;
            break;
         case NORTH:
            turns = 2;
            break;
         default:
            turns = 3;
      }

      if (block == Blocks.RAIL) {
         if (this.facing == Direction.WEST || this.facing == Direction.EAST) {
            return meta == 1 ? 0 : 1;
         }

         return meta;
      } else if (block instanceof StairBlock) {
         // stairs count their facing east, west, south, north
         Direction local = meta == 0 ? Direction.EAST : meta == 1 ? Direction.WEST : meta == 2 ? Direction.SOUTH : Direction.NORTH;
         Direction turned = this.toWorld(local);
         return turned == Direction.EAST ? 0 : turned == Direction.WEST ? 1 : turned == Direction.SOUTH ? 2 : 3;
      } else if (block == Blocks.LADDER || block == Blocks.STONE_BUTTON || block == Blocks.WOODEN_BUTTON) {
         // these count their facing by the direction index, down and up first; the ladder reads back its horizontal index
         Direction local = Direction.byIndex(meta);
         return local.getAxis() == Axis.Y ? meta : block == Blocks.LADDER ? this.toWorld(local).getHorizontalIndex() : this.toWorld(local).getIndex();
      } else {
         // doors, beds, gates, hooks and the like count their facing as the horizontal index
         Direction local = Direction.byHorizontalIndex(meta & 3);
         return meta & ~3 | this.turn(local, turns).getHorizontalIndex();
      }
   }

   /**
    * The world direction in which this piece's own transform moves one step the given local way. The
    * pieces count a stair's or ladder's local north toward +z, where their roofs rise, and east toward +x.
    */
   protected Direction toWorld(Direction local) {
      int x = local.getOffsetX();
      int z = -local.getOffsetZ();
      int dx = this.getXWithOffset(x, z) - this.getXWithOffset(0, 0);
      int dz = this.getZWithOffset(x, z) - this.getZWithOffset(0, 0);
      return dx > 0 ? Direction.EAST : dx < 0 ? Direction.WEST : dz > 0 ? Direction.SOUTH : Direction.NORTH;
   }

   private Direction turn(Direction direction, int turns) {
      for (int i = 0; i < turns; ++i) {
         direction = direction.rotateY();
      }

      return direction;
   }

   // ---- single blocks ----

   protected void setBlockState(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (box.containsPoint(pos)) {
         world.setBlockState(pos, state, 2);
      }
   }

   protected PropertyHolder getBlockStateFromPos(World world, int x, int y, int z, IntBounds box) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      return !box.containsPoint(pos) ? Blocks.AIR.getDefaultState() : world.getBlockState(pos);
   }

   protected void randomlyPlaceBlock(World world, IntBounds box, Random random, float chance, int x, int y, int z, PropertyHolder state) {
      if (random.nextFloat() < chance) {
         this.setBlockState(world, state, x, y, z, box);
      }
   }

   /** Clears the column from the position up to the height limit. */
   protected void clearCurrentPositionBlocksUpwards(World world, int x, int y, int z, IntBounds box) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (box.containsPoint(pos)) {
         while (!world.isAirAt(pos) && pos.getY() < 255) {
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), 2);
            pos = pos.up();
         }
      }
   }

   /** Fills the column from the position down with the state, through air and liquid, to the ground. */
   protected void replaceAirAndLiquidDownwards(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      int worldX = this.getXWithOffset(x, z);
      int worldY = this.getYWithOffset(y);
      int worldZ = this.getZWithOffset(x, z);
      if (box.containsPoint(new BlockPos(worldX, worldY, worldZ))) {
         while ((world.isAirAt(new BlockPos(worldX, worldY, worldZ)) || world.getBlockState(new BlockPos(worldX, worldY, worldZ)).getBlockType().getMaterial().isLiquid()) && worldY > 1) {
            world.setBlockState(new BlockPos(worldX, worldY, worldZ), state, 2);
            --worldY;
         }
      }
   }

   // ---- boxes ----

   /** Fills the box: its shell with the border state and its inside with the other; only over solid blocks when asked. */
   protected void fillWithBlocks(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      for (int y = minY; y <= maxY; ++y) {
         for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
               if (!existingOnly || this.getBlockStateFromPos(world, x, y, z, box).getBlockType() != Blocks.AIR) {
                  boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                  this.setBlockState(world, shell ? border : inside, x, y, z, box);
               }
            }
         }
      }
   }

   protected void fillWithBlocks(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder state, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, existingOnly);
   }

   /** Fills the box with the states that the selector picks for each block, shell or inside. */
   protected void fillWithRandomizedBlocks(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      for (int y = minY; y <= maxY; ++y) {
         for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
               if (!alwaysReplace || this.getBlockStateFromPos(world, x, y, z, box).getBlockType() != Blocks.AIR) {
                  selector.generateSurface(random, x, y, z, y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ);
                  this.setBlockState(world, selector.getBlock(), x, y, z, box);
               }
            }
         }
      }
   }

   /** Like fillWithBlocks, but each block is placed only with the given chance. */
   protected void randomlyFillWithBlocks(World world, IntBounds box, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      for (int y = minY; y <= maxY; ++y) {
         for (int x = minX; x <= maxX; ++x) {
            for (int z = minZ; z <= maxZ; ++z) {
               if (random.nextFloat() <= chance && (!existingOnly || this.getBlockStateFromPos(world, x, y, z, box).getBlockType() != Blocks.AIR)) {
                  boolean shell = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                  this.setBlockState(world, shell ? border : inside, x, y, z, box);
               }
            }
         }
      }
   }

   protected void fillWithAir(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, Blocks.AIR.getDefaultState(), Blocks.AIR.getDefaultState(), false);
   }

   // ---- containers and villagers ----

   /** Places a chest facing the way the piece opens, and fills it with the loot. */
   protected boolean generateChestContents(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (box.containsPoint(pos) && world.getBlockState(pos).getBlockType() != Blocks.CHEST) {
         world.setBlockState(pos, Blocks.CHEST.getDefaultState(), 2);
         TileEntityBase tile = world.getTileEntity(pos);
         if (tile instanceof InventoryContainer) {
            WeightedLoot.fillInventory(random, loot, (InventoryContainer)tile, rolls);
         }

         return true;
      } else {
         return false;
      }
   }

   /** Places a dispenser with the given facing and fills it with the loot. */
   protected boolean generateDispenserContents(World world, IntBounds box, Random random, int x, int y, int z, int meta, List<WeightedLoot> loot, int rolls) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (box.containsPoint(pos) && world.getBlockState(pos).getBlockType() != Blocks.DISPENSER) {
         world.setBlockState(pos, Blocks.DISPENSER.getStateFromMeta(this.getMetadataWithOffset(Blocks.DISPENSER, meta)), 2);
         TileEntityBase tile = world.getTileEntity(pos);
         if (tile instanceof InventoryContainer) {
            WeightedLoot.fillInventory(random, loot, (InventoryContainer)tile, rolls);
         }

         return true;
      } else {
         return false;
      }
   }

   /** Places a wooden door of two halves facing the given way. */
   protected void placeDoorCurrentPosition(World world, IntBounds box, Random random, int x, int y, int z, Direction facing) {
      BlockPos pos = new BlockPos(this.getXWithOffset(x, z), this.getYWithOffset(y), this.getZWithOffset(x, z));
      if (box.containsPoint(pos)) {
         SlabItem.updateSlabType(world, pos, facing.rotateYCCW(), Blocks.OAK_DOOR);
      }
   }

   // ---- the same helpers under the names that the pieces call them by ----

   protected void placeBlock(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.setBlockState(world, state, x, y, z, box);
   }

   protected void placeState(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.setBlockState(world, state, x, y, z, box);
   }

   protected void placeBlockSafely(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.setBlockState(world, state, x, y, z, box);
   }

   protected PropertyHolder getBlockAt(World world, int x, int y, int z, IntBounds box) {
      return this.getBlockStateFromPos(world, x, y, z, box);
   }

   protected void fillBlocks(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void fillBoxWithStates(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void fillBox(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void fillRegion(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void placeFill(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void fillWithBlock(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder state, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, existingOnly);
   }

   protected void fillWithRandomized(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillBox(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillBoxRandom(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillRandom(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillBoxState(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillWithBlocks(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean alwaysReplace, Random random, SurfaceBuilder selector) {
      this.fillWithRandomizedBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, alwaysReplace, random, selector);
   }

   protected void fillRandomly(World world, IntBounds box, Random random, float chance, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.randomlyFillWithBlocks(world, box, random, chance, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected void placeRandomBlock(World world, IntBounds box, Random random, float chance, int x, int y, int z, PropertyHolder state) {
      this.randomlyPlaceBlock(world, box, random, chance, x, y, z, state);
   }

   protected void fillDownwards(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void fillDownward(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeBlockBelow(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void clearBlocksAbove(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected void fillColumn(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected int metaWithOffset(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int stateIndex(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int facingState(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int getXCoord(int x, int z) {
      return this.getXWithOffset(x, z);
   }

   protected int getYCoord(int y) {
      return this.getYWithOffset(y);
   }

   protected int getZCoord(int x, int z) {
      return this.getZWithOffset(x, z);
   }

   protected boolean canPlace(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean hasSpace(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean isAreaClear(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean isObstructed(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean isFoundationValid(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean checkPlacement(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }

   protected boolean placeDispenser(World world, IntBounds box, Random random, int x, int y, int z, int meta, List<WeightedLoot> loot, int rolls) {
      return this.generateDispenserContents(world, box, random, x, y, z, meta, loot, rolls);
   }

   public static StructureComponent findOverlapping(List<StructureComponent> pieces, IntBounds box) {
      return findIntersecting(pieces, box);
   }

   public static StructureComponent findOverlap(List<StructureComponent> pieces, IntBounds box) {
      return findIntersecting(pieces, box);
   }

   // ---- the same helpers under the names single pieces call them by ----

   protected int getMetaFor(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int pickMeta(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int getOrientedState(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int randomMeta(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int stairMeta(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected int getOrientationMeta(Block block, int meta) {
      return this.getMetadataWithOffset(block, meta);
   }

   protected void placeColumnBlock(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeFoundation(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void fillBelow(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeSupport(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeSupportBlock(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeEdgeBlock(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void clearColumn(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected void clearAbove(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected void placeBeam(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected void placeColumn(World world, int x, int y, int z, IntBounds box) {
      this.clearCurrentPositionBlocksUpwards(world, x, y, z, box);
   }

   protected void placeBlockAt(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.replaceAirAndLiquidDownwards(world, state, x, y, z, box);
   }

   protected void placeConnector(World world, PropertyHolder state, int x, int y, int z, IntBounds box) {
      this.setBlockState(world, state, x, y, z, box);
   }

   protected void placeBlockBox(World world, IntBounds box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, PropertyHolder border, PropertyHolder inside, boolean existingOnly) {
      this.fillWithBlocks(world, box, minX, minY, minZ, maxX, maxY, maxZ, border, inside, existingOnly);
   }

   protected boolean placeLootChest(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      return this.generateChestContents(world, box, random, x, y, z, loot, rolls);
   }

   protected boolean placeChest(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      return this.generateChestContents(world, box, random, x, y, z, loot, rolls);
   }

   protected boolean fillWithLoot(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      return this.generateChestContents(world, box, random, x, y, z, loot, rolls);
   }

   protected boolean generateChest(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      return this.generateChestContents(world, box, random, x, y, z, loot, rolls);
   }

   protected boolean fillChest(World world, IntBounds box, Random random, int x, int y, int z, List<WeightedLoot> loot, int rolls) {
      return this.generateChestContents(world, box, random, x, y, z, loot, rolls);
   }

   protected PropertyHolder getStateAt(World world, int x, int y, int z, IntBounds box) {
      return this.getBlockStateFromPos(world, x, y, z, box);
   }

   protected void placeDoor(World world, IntBounds box, Random random, int x, int y, int z, Direction facing) {
      this.placeDoorCurrentPosition(world, box, random, x, y, z, facing);
   }

   protected void placeWithFacing(World world, IntBounds box, Random random, int x, int y, int z, Direction facing) {
      this.placeDoorCurrentPosition(world, box, random, x, y, z, facing);
   }

   protected void placeFacing(World world, IntBounds box, Random random, int x, int y, int z, Direction facing) {
      this.placeDoorCurrentPosition(world, box, random, x, y, z, facing);
   }

   protected boolean checkArea(World world, IntBounds box) {
      return this.isLiquidInStructureBoundingBox(world, box);
   }
}
