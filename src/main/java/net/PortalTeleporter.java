package net;

/**
 * Puts an entity that changed dimension into a portal of the world it arrives in: into the
 * nearest nether portal within reach, or into a new one built where it arrives; in the End onto
 * an obsidian platform.
 */
public class PortalTeleporter {
   private static final int SEARCH_RADIUS = 48;
   private final World2 world;

   public PortalTeleporter(World2 world) {
      this.world = world;
   }

   public void placeInPortal(Entity2 entity, float yaw) {
      if (this.world.provider.getDimensionId() == 1) {
         this.placeOnPlatform(entity, yaw);
         return;
      }

      BlockPos portal = this.findPortal(new BlockPos(entity));

      if (portal == null) {
         portal = this.makePortal(new BlockPos(entity));
      }

      entity.motionX = 0.0D;
      entity.motionY = 0.0D;
      entity.motionZ = 0.0D;
      entity.setLocationAndAngles(portal.getX() + 0.5D, portal.getY(), portal.getZ() + 0.5D, yaw, entity.rotationPitch);
   }

   /** A 5 by 5 obsidian floor at the End's arrival point, with room above it. */
   private void placeOnPlatform(Entity2 entity, float yaw) {
      int x = MathHelper.floor(entity.posX);
      int y = MathHelper.floor(entity.posY) - 1;
      int z = MathHelper.floor(entity.posZ);

      for (int dx = -2; dx <= 2; ++dx) {
         for (int dz = -2; dz <= 2; ++dz) {
            for (int dy = 0; dy <= 3; ++dy) {
               this.world.setBlockState(new BlockPos(x + dx, y + dy, z + dz), dy == 0 ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState());
            }
         }
      }

      entity.setLocationAndAngles(x + 0.5D, y + 1, z + 0.5D, yaw, 0.0F);
      entity.motionX = 0.0D;
      entity.motionY = 0.0D;
      entity.motionZ = 0.0D;
   }

   /** The lowest portal block of the portal nearest to the position, or null. */
   private BlockPos findPortal(BlockPos origin) {
      BlockPos best = null;
      double bestDistance = Double.MAX_VALUE;
      int top = this.world.getMaxBuildHeight() - 1;

      for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; ++dx) {
         for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; ++dz) {
            for (int y = top; y >= 0; --y) {
               BlockPos pos = new BlockPos(origin.getX() + dx, y, origin.getZ() + dz);

               if (this.world.getBlockState(pos).getBlockType() != Blocks.PORTAL) {
                  continue;
               }

               while (this.world.getBlockState(pos.down()).getBlockType() == Blocks.PORTAL) {
                  pos = pos.down();
               }

               double distance = pos.distanceSq(origin);

               if (distance < bestDistance) {
                  bestDistance = distance;
                  best = pos;
               }

               y = pos.getY();
            }
         }
      }

      return best;
   }

   /**
    * Builds an obsidian frame with two by three portal blocks at the arrival column; returns its lowest inner block.
    * Under a roof it stands on the highest floor with air above it below the roof.
    */
   private BlockPos makePortal(BlockPos origin) {
      int top = this.world.getMaxBuildHeight() - 10;
      boolean roof = this.world.provider.hasCeiling();
      int y = roof ? this.findFloor(origin, top) : this.world.getHeight(origin).getY();

      if (y <= 0 || y > top) {
         y = Math.max(70, Math.min(y, top));
      }

      BlockPos base = new BlockPos(origin.getX(), y, origin.getZ());

      for (int dx = -1; dx <= 2; ++dx) {
         for (int dz = -1; dz <= 1; ++dz) {
            for (int dy = -1; dy <= 3; ++dy) {
               BlockPos pos = base.add(dx, dy, dz);
               boolean floor = dy == -1;
               boolean frame = dz == 0 && (dx == -1 || dx == 2 || dy == 3);
               this.world.setBlockState(pos, floor || frame ? Blocks.OBSIDIAN.getDefaultState() : Blocks.AIR.getDefaultState(), 2);
            }
         }
      }

      for (int dx = 0; dx <= 1; ++dx) {
         for (int dy = 0; dy <= 2; ++dy) {
            this.world.setBlockState(base.add(dx, dy, 0), Blocks.PORTAL.getDefaultState(), 2);
         }
      }

      return base;
   }

   /** The highest air block of the column at or below top that stands on a solid floor with air over it; 0 where none. */
   private int findFloor(BlockPos origin, int top) {
      for (int y = top; y > 0; --y) {
         BlockPos pos = new BlockPos(origin.getX(), y, origin.getZ());

         if (this.world.getBlockState(pos.down()).getBlockType().getMaterial().isSolid() && this.world.isAirBlock(pos) && this.world.isAirBlock(pos.up())) {
            return y;
         }
      }

      return 0;
   }
}
