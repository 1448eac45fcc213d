package net;

/**
 * The result of a ray trace: the kind of hit, the point hit, and the block face or the entity that was hit.
 */
public class PlacementEntry {
   private BlockPos blockPos;
   public HitType mode;
   public Direction facing;
   public BlockBuilder size;
   public Entity2 entity;

   public PlacementEntry(BlockBuilder hitVec, Direction facing, BlockPos blockPos) {
      this(HitType.BLOCK, hitVec, facing, blockPos);
   }

   public PlacementEntry(BlockBuilder hitVec, Direction facing) {
      this(HitType.BLOCK, hitVec, facing, BlockPos.ORIGIN);
   }

   public PlacementEntry(Entity2 entity) {
      this(entity, new BlockBuilder(entity.posX, entity.posY, entity.posZ));
   }

   public PlacementEntry(HitType mode, BlockBuilder hitVec, Direction facing, BlockPos blockPos) {
      this.mode = mode;
      this.blockPos = blockPos;
      this.facing = facing;
      this.size = new BlockBuilder(hitVec.x, hitVec.y, hitVec.z);
   }

   public PlacementEntry(Entity2 entity, BlockBuilder hitVec) {
      this.mode = HitType.ENTITY;
      this.entity = entity;
      this.size = hitVec;
   }

   public BlockPos getSettings() {
      return this.blockPos;
   }

   @Override
   public String toString() {
      return "HitResult{type=" + this.mode + ", blockpos=" + this.blockPos + ", f=" + this.facing + ", pos=" + this.size + ", entity=" + this.entity + '}';
   }
}
