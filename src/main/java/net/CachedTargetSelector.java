package net;

import com.google.common.base.Predicate;

/** One position of a block pattern search: the block state and tile entity there, read from the world once, when first asked. */
public class CachedTargetSelector {
   private final World world;
   private final BlockPos pos;
   private final boolean forceLoad;
   private PropertyHolder state;
   private TileEntityBase tileEntity;
   private boolean tileEntityRead;

   public CachedTargetSelector(World world, BlockPos pos, boolean forceLoad) {
      this.world = world;
      this.pos = pos;
      this.forceLoad = forceLoad;
   }

   public PropertyHolder getCached() {
      if (this.state == null && (this.forceLoad || this.world.isBlockLoaded(this.pos))) {
         this.state = this.world.getBlockState(this.pos);
      }

      return this.state;
   }

   public TileEntityBase getCachedValue() {
      if (this.tileEntity == null && !this.tileEntityRead) {
         this.tileEntity = this.world.getTileEntity(this.pos);
         this.tileEntityRead = true;
      }

      return this.tileEntity;
   }

   public BlockPos getPos() {
      return this.pos;
   }

   public static Predicate<CachedTargetSelector> hasState(Predicate<PropertyHolder> predicate) {
      return new EntryFilter(predicate);
   }
}
