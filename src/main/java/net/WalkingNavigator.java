/*
 * Adapts AbstractNavigation for walking: it builds a PathFinder over a WalkNodeProcessor, measures
 * from the entity's vertical midpoint, and trims the path by skipping to the farthest nearby
 * waypoint reachable in a straight line. trimPath uses getPosition and canMoveDirectly, and
 * skipping happens only while AbstractNavigation.getStrings returns non-null.
 */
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
      // Measures from the entity's horizontal position at half its height, so distance checks and
      // ray traces start from the middle of its body.
      return new BlockBuilder(this.entity.posX, this.entity.posY + (double)this.entity.height * 0.5D, this.entity.posZ);
   }

   @Override
   protected void trimPath() {
      String[] flags = AbstractNavigation.getStrings();
      BlockBuilder position = this.getPosition();
      // The squared width serves as the reach radius, so no square root is needed; a width of 0.6
      // gives 0.36.
      float reachSq = this.entity.width * this.entity.width;
      int lookAhead = 6;
      int index;
      try {
         double distance = position.distanceSquared(this.path.getVectorPosition(this.entity, this.path.getCurrentPathIndex()));
         // Gives -1 when the current waypoint lies inside the reach radius, and that advances the
         // path by one waypoint.
         index = distance < (double)reachSq ? -1 : (distance == (double)reachSq ? 0 : 1);
         if(flags != null && index < 0) {
            this.path.incrementPathIndex();
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      if(flags != null) {
         // Looks at most six waypoints ahead, clamped to the last index; current index 10 with
         // path length 14 gives min(16, 13) = 13.
         index = Math.min(this.path.getCurrentPathIndex() + lookAhead, this.path.getPathLength() - 1);
      }

      // Without flags the search ends before the stuck check.
      search: {
         int candidate = index;

         // Scans back from the farthest candidate, so the first waypoint within 6 blocks (36
         // squared) that has a clear straight line wins and the path jumps to it.
         while(candidate > this.path.getCurrentPathIndex()) {
            BlockBuilder target = this.path.getVectorPosition(this.entity, candidate);
            if(flags == null) {
               break search;
            }

            try {
               if(target.distanceSquared(position) <= 36.0D && this.canMoveDirectly(position, target, 0, 0, 0)) {
                  this.path.setCurrentPathIndex(candidate);
                  break;
               }
            } catch (WrappedException e) {
               throw rethrow(e);
            }

            --candidate;
         }

         // Reached either when a waypoint is chosen or when the scan gets back to the current
         // index.
         this.checkStuck(position);
      }

      if(Entity2.getFlags() != null) {
         AbstractNavigation.setStrings(new String[1]);
      }

   }

   @Override
   protected void onPathReset() {
      super.onPathReset();
   }

   @Override
   protected boolean canMoveDirectly(BlockBuilder start, BlockBuilder end, int sizeX, int sizeY, int sizeZ) {
      String[] flags = AbstractNavigation.getStrings();
      // Traces to the end point raised by half the entity's height, which matches the midpoint
      // used by getPosition; a result with mode MISS counts as a clear line.
      PlacementEntry hit = this.world.rayTraceBlocks(start, new BlockBuilder(end.x, end.y + (double)this.entity.height * 0.5D, end.z), false, true, false);
      if(flags != null && hit == null) {
         return true;
      }

      return hit.mode == HitType.MISS;
   }

   /**
    * Returns its argument unchanged, so callers can write throw rethrow(e).
    */
   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
