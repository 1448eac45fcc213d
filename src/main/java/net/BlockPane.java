/*
 * Wall-mounted thin panel whose FACING property names a horizontal side, with its support being
 * the neighbour opposite that side. Placement picks a facing that has a solid neighbour, the
 * bounds become a 1/8-thick slab against that support, and a neighbour update drops the block once
 * the support is no longer a normal cube. The collision and selection boxes both rebuild the
 * bounds from the world state before the superclass reads them. FACING is stored in metadata as
 * its horizontal index.
 */
package net;

import java.util.Iterator;

public class BlockPane extends Block {

  /**
   * Facing limited to horizontal directions; the constructor sets NORTH as the default.
   */
  public static final DirectionOptions FACING;

  static {
    // decode the XOR-obfuscated string constant
    char[] chars = "".toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 7) {
        case 0:
          key = 6;
          break;
        case 1:
          key = 52;
          break;
        case 2:
          key = 40;
          break;
        case 3:
          key = 40;
          break;
        case 4:
          key = 57;
          break;
        case 5:
          key = 20;
          break;
        default:
          key = 47;
          break;
      }
      chars[index] = (char) (chars[index] ^ (48 ^ key));
    }
    // Restricts the property's allowed values to Directions.HORIZONTAL.
    FACING = DirectionOptions.ofFiltered(new String(chars).intern(), Directions.HORIZONTAL);
  }

  protected BlockPane() {
    super(BlockBehavior.FLOOR);
    setDefaultState(blockState.getFirstResult().withValue(FACING, Direction.NORTH));
    setCreativeTab(ItemType.BLOCK);
  }

  @Override
  public BoundingBox getCollisionBox(World worldIn, BlockPos pos, PropertyHolder state) {
    // Refresh the bounds for this position's facing before the superclass builds the box from
    // them.
    setBlockBoundsForRay(worldIn, pos);
    return super.getCollisionBox(worldIn, pos, state);
  }

  @Override
  public BoundingBox getBoundingBox(World worldIn, BlockPos pos) {
    // Same refresh as the collision box, so the selection box matches this position's facing.
    setBlockBoundsForRay(worldIn, pos);
    return super.getBoundingBox(worldIn, pos);
  }

  @Override
  public void setBlockBoundsForRay(WorldAccessor world, BlockPos pos) {
    PropertyHolder iblockstate = world.getBlockState(pos);

    // If another block type is at pos, the previously set bounds are left unchanged.
    if (iblockstate.getBlockType() == this) {

      // For NORTH, z runs from 0.875 to 1, so the slab hugs the south face, which is the support
      // side opposite NORTH.
      float f = 0.125F;
      Direction enumfacing = iblockstate.getValue(FACING);

      switch (enumfacing) {

        case NORTH:
          setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
          break;

        case EAST:
          setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
          break;

        case SOUTH:
          setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
          break;

        default:
          setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      }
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
  public boolean canPlaceBlockAt(World world, BlockPos pos) {
    // This works out to true when any one of the four horizontal neighbours is a normal cube.
    return !(!world.getBlockState(pos.west()).getBlockType().isNormalCube() && !world.getBlockState(pos.east()).getBlockType().isNormalCube()) || !(!world.getBlockState(pos.north()).getBlockType().isNormalCube() && !world.getBlockState(pos.south()).getBlockType().isNormalCube());
  }

  @Override
  public PropertyHolder getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, Entity3 placer) {
    // Use the clicked horizontal face when the block opposite it is a normal cube.
    if (facing.getAxis().isHorizontal() && this.canConnectTo(world, pos, facing)) {
      return getDefaultState().withValue(FACING, facing);
    }

    // otherwise take the first horizontal side that has a solid neighbour
    Iterator iterator = Directions.HORIZONTAL.iterator();
    while (iterator.hasNext()) {
      Direction direction = (Direction) iterator.next();
      if (this.canConnectTo(world, pos, direction)) {
        return getDefaultState().withValue(FACING, direction);
      }
    }

    // With no solid horizontal neighbour, the block falls back to the default NORTH facing.
    return this.getDefaultState();
  }

  @Override
  public void neighborChanged(World world, BlockPos pos, PropertyHolder state, Block neighborBlock) {
    Direction enumfacing = state.getValue(FACING);

    // Drop the item first, then clear the block to air; the superclass update still runs
    // afterwards.
    if (!canConnectTo(world, pos, enumfacing)) {

      dropBlockAsItem(world, pos, state, 0);
      world.setBlockToAir(pos);
    }

    super.neighborChanged(world, pos, state, neighborBlock);
  }

  protected boolean canConnectTo(World world, BlockPos pos, Direction facing) {
    // For example, facing EAST checks the west neighbour.
    return world.getBlockState(pos.offset(facing.getOpposite())).getBlockType().isNormalCube();
  }

  @Override
  public BlockRenderLayer getMobilityFlag() {
    return BlockRenderLayer.CUTOUT;
  }

  @Override
  public PropertyHolder getStateFromMeta(int meta) {
    Direction enumfacing = Direction.byHorizontalIndex(meta);
    // A vertical result is replaced by NORTH, so only horizontal values are stored.
    return getDefaultState().withValue(FACING, (enumfacing.getAxis() == Axis.Y) ? Direction.NORTH : enumfacing);
  }

  @Override
  public int getMetaFromState(PropertyHolder state) {
    Direction enumfacing = state.getValue(FACING);
    // This is the inverse of getStateFromMeta for the horizontal facings.
    return enumfacing.getHorizontalIndex();
  }

  @Override
  protected WorldVariants createBlockState() {
    return new WorldVariants(this, FACING);
  }
}
