package net;

public class WalkingNavigator extends AbstractNavigation {
   public WalkingNavigator(Entity4 entity, World world) {
      super(entity, world);
   }

   @Override
   protected PathFinder createPathFinder() {
      return new PathFinder(new WalkNodeProcessor());
   }

   @Override
   protected boolean canUpdatePath() {
      return this.canNavigate();
   }

   @Override
   protected BlockBuilder getPosition() {
      return new BlockBuilder(this.world.posX, this.world.posY + (double)this.world.height * 0.5D, this.world.posZ);
   }

   @Override
   protected void trimPath() {
      String[] flags = AbstractNavigation.getStringTable();
      BlockBuilder position = this.getPosition();
      float reachSq = this.world.width * this.world.width;
      int lookAhead = 6;
      int index;
      try {
         double distance = position.distanceSquared(this.path.getPositionAt(this.world, this.path.getCurrentIndex()));
         index = distance < (double)reachSq ? -1 : (distance == (double)reachSq ? 0 : 1);
         if(flags != null && index < 0) {
            this.path.incrementIndex();
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      if(flags != null) {
         index = Math.min(this.path.getCurrentIndex() + lookAhead, this.path.getLength() - 1);
      }

      // Without flags the search ends before the stuck check.
      search: {
         int candidate = index;

         while(candidate > this.path.getCurrentIndex()) {
            BlockBuilder target = this.path.getPositionAt(this.world, candidate);
            if(flags == null) {
               break search;
            }

            try {
               if(target.distanceSquared(position) <= 36.0D && this.canMoveDirectly(position, target, 0, 0, 0)) {
                  this.path.setCurrentIndex(candidate);
                  break;
               }
            } catch (WrappedException e) {
               throw rethrow(e);
            }

            --candidate;
         }

         this.checkStuck(position);
      }

      if(Entity2.getFlags() != null) {
         AbstractNavigation.setStringTable(new String[1]);
      }

   }

   @Override
   protected void onPathReset() {
      super.onPathReset();
   }

   @Override
   protected boolean canMoveDirectly(BlockBuilder start, BlockBuilder end, int sizeX, int sizeY, int sizeZ) {
      String[] flags = AbstractNavigation.getStringTable();
      PlacementEntry hit = this.level.rayTraceBlocks(start, new BlockBuilder(end.x, end.y + (double)this.world.height * 0.5D, end.z), false, true, false);
      if(flags != null && hit == null) {
         return true;
      }

      return hit.mode == HitType.MISS;
   }

   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
