/*
 * Finds walkable path nodes for an entity on the block grid. Start and target positions are
 * floored to block coordinates. countNeighbors probes one step along each Direction and keeps a
 * node only if its whole sizeX by sizeY by sizeZ box is passable, it is not open, and it lies
 * closer to the target than maxCost.
 */
package net;

public class WalkNodeProcessor
  extends PathEvaluator
{
  @Override
  public void initialize(WorldAccessor world, Entity2 entity)
  {
    super.initialize(world, entity);
  }
  
  @Override
  public void reset()
  {
    super.reset();
  }
  


  @Override
  public GridPoint getStartNode(Entity2 entity)
  {
    // Example: minY 63.7 gives floor(64.2) = 64, while 63.2 gives 63.
    return getNode(MathHelper.floor(entity.getEntityBoundingBox().minX), MathHelper.floor(entity.getEntityBoundingBox().minY + 0.5D), MathHelper.floor(entity.getEntityBoundingBox().minZ));
  }
  


  @Override
  public GridPoint getNodeAt(Entity2 entity, double x, double y, double z)
  {
    // Shifts x and z back by half the entity width; x 10.3 with width 0.6 gives floor(10.0) = 10.
    return getNode(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y + 0.5D), MathHelper.floor(z - entity.width / 2.0F));
  }
  


  @Override
  public int countNeighbors(GridPoint[] neighbors, Entity2 entity, GridPoint origin, GridPoint target, float maxCost)
  {
    int[] itemData = PathEvaluator.getCache();
    int count = 0;
    Direction[] facings = Direction.values();
    int facingCount = facings.length;
    
    for (int index = 0; index < facingCount; index++) {
      Direction facing = facings[index];
      GridPoint point = getNodeIfClear(entity, origin.x + facing.getOffsetX(), origin.y + facing.getOffsetY(), origin.z + facing.getOffsetZ());
      if (itemData != null) {
        break;
      }
      if ((point != null) && (!point.open) && (point.distance(target) < maxCost)) {
        // The neighbors array needs room for one entry per Direction value.
        neighbors[(count++)] = point;
      }
    }
    
    return count;
  }
  
  private GridPoint getNodeIfClear(Entity2 entity, int x, int y, int z) {
    int num = checkNodeClear(entity, x, y, z);
    return num == -1 ? getNode(x, y, z) : null;
  }
  
  // Returns 0 if any block in the entity's box is not passable, -1 if all are.
  private int checkNodeClear(Entity2 entity, int x, int y, int z) {
    int[] itemData = PathEvaluator.getCache();
    MutableBlockPos pos = new MutableBlockPos();
    for (int i = x; i < x + this.sizeX; i++) {
      if (itemData != null) {
        // Returns y here, which getNodeIfClear treats as clear only when y is -1.
        return y;
      }
      for (int j = y; j < y + this.sizeY; j++) {
        for (int k = z; k < z + this.sizeZ; k++) {
          Block block = this.world.getBlockState(pos.set(i, j, k)).getBlockType();
          
          if (block.getMaterial() != BlockBehavior.CONDITIONAL_PLAIN) {
            return 0;
          }
        }
      }
    }
    return -1;
  }
}
