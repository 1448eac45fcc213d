/*
 * On click, passes this tile's world and position to the tick method of the cached
 * DaylightDetectorBlock. Which side acts depends on MobSpawnerLogic.getDefaultOffset(): with a
 * nonzero offset, only a non-remote world acts, and only on every 20th tick; with zero, only a
 * remote world acts.
 */
package net;

public class KeepAliveTask extends TileEntityBase implements ClickListener {
   @Override
   public void onClick() {
      int offset = MobSpawnerLogic.getDefaultOffset();
      try {
         if(offset != 0) {
            if(this.world == null) {
               return;
            }
         }

         boolean remote = this.world.isRemote;
         if(offset != 0) {
            if(remote) {
               return;
            }

            // A total time of 40 passes this check; 41 returns early.
            if(this.world.getTotalTime() % 20L != 0L) {
               return;
            }

            this.cachedBlock = this.getBlockType();
            if(!(this.cachedBlock instanceof DaylightDetectorBlock)) {
               return;
            }
         } else if(!remote) {
            return;
         }

         ((DaylightDetectorBlock) this.cachedBlock).tick(this.world, this.pos);
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   private static WrappedException wrapException(WrappedException e) {
      return e;
   }
}
