package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * An explosion: it finds the blocks that its rays break, hurts and pushes the entities near it,
 * then breaks the blocks and, when flaming, sets fires.
 */
public class Explosion {
   private final boolean isFlaming;
   private final boolean isSmoking;
   private final Random explosionRNG = new Random();
   private final World world;
   private final double explosionX;
   private final double explosionY;
   private final double explosionZ;
   private final Entity2 exploder;
   private final float explosionSize;
   private final List<BlockPos> affectedBlockPositions = Lists.newArrayList();
   private final Map<Player, BlockBuilder> playerKnockback = Maps.newHashMap();

   public Explosion(World world, Entity2 exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
      this.world = world;
      this.exploder = exploder;
      this.explosionSize = size;
      this.explosionX = x;
      this.explosionY = y;
      this.explosionZ = z;
      this.isFlaming = flaming;
      this.isSmoking = smoking;
   }

   /**
    * Casts rays from the centre to the faces of a 16x16x16 grid; each ray loses strength in the blocks
    * it passes, and the blocks it reaches with strength left are to break. Then hurts the entities.
    */
   public void doExplosionA() {
      Set<BlockPos> blocks = Sets.newHashSet();

      for (int i = 0; i < 16; ++i) {
         for (int j = 0; j < 16; ++j) {
            for (int k = 0; k < 16; ++k) {
               if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                  double dx = (double)((float)i / 15.0F * 2.0F - 1.0F);
                  double dy = (double)((float)j / 15.0F * 2.0F - 1.0F);
                  double dz = (double)((float)k / 15.0F * 2.0F - 1.0F);
                  double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                  dx /= length;
                  dy /= length;
                  dz /= length;
                  float strength = this.explosionSize * (0.7F + this.world.rand.nextFloat() * 0.6F);
                  double x = this.explosionX;
                  double y = this.explosionY;
                  double z = this.explosionZ;

                  for (float step = 0.3F; strength > 0.0F; strength -= 0.22500001F) {
                     BlockPos pos = new BlockPos(x, y, z);
                     PropertyHolder state = this.world.getBlockState(pos);
                     Block block = state.getBlockType();
                     if (block != Blocks.AIR) {
                        float resistance = this.exploder != null ? this.exploder.getExplosionResistance(this, this.world, pos, state) : block.getBlastResistance(null);
                        strength -= (resistance + 0.3F) * 0.3F;
                     }

                     if (strength > 0.0F && (this.exploder == null || this.exploder.canExplode(this, this.world, pos, state, strength))) {
                        blocks.add(pos);
                     }

                     x += dx * (double)step;
                     y += dy * (double)step;
                     z += dz * (double)step;
                  }
               }
            }
         }
      }

      this.affectedBlockPositions.addAll(blocks);
      float reach = this.explosionSize * 2.0F;
      BoundingBox area = new BoundingBox(this.explosionX - (double)reach - 1.0D, this.explosionY - (double)reach - 1.0D, this.explosionZ - (double)reach - 1.0D, this.explosionX + (double)reach + 1.0D, this.explosionY + (double)reach + 1.0D, this.explosionZ + (double)reach + 1.0D);
      List<Entity2> entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, area);
      BlockBuilder centre = new BlockBuilder(this.explosionX, this.explosionY, this.explosionZ);

      for (Entity2 entity : entities) {
         double distance = Math.sqrt(entity.getDistanceSq(this.explosionX, this.explosionY, this.explosionZ)) / (double)reach;
         if (distance <= 1.0D) {
            double dx = entity.posX - this.explosionX;
            double dy = entity.posY + (double)entity.getEyeHeight() - this.explosionY;
            double dz = entity.posZ - this.explosionZ;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length != 0.0D) {
               dx /= length;
               dy /= length;
               dz /= length;
               double exposure = this.getExposure(centre, entity.getEntityBoundingBox());
               double impact = (1.0D - distance) * exposure;
               entity.attackEntityFrom(Material.createFromContainer(this), (float)((int)((impact * impact + impact) / 2.0D * 8.0D * (double)reach + 1.0D)));
               entity.motionX += dx * impact;
               entity.motionY += dy * impact;
               entity.motionZ += dz * impact;
               if (entity instanceof Player) {
                  this.playerKnockback.put((Player)entity, new BlockBuilder(dx * impact, dy * impact, dz * impact));
               }
            }
         }
      }
   }

   /** The share of points in the box that the centre can see without a block in the way. */
   private double getExposure(BlockBuilder centre, BoundingBox box) {
      double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
      double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
      double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
      if (stepX < 0.0D || stepY < 0.0D || stepZ < 0.0D) {
         return 0.0D;
      }

      int seen = 0;
      int total = 0;

      for (double fx = 0.0D; fx <= 1.0D; fx += stepX) {
         for (double fy = 0.0D; fy <= 1.0D; fy += stepY) {
            for (double fz = 0.0D; fz <= 1.0D; fz += stepZ) {
               BlockBuilder point = new BlockBuilder(box.minX + (box.maxX - box.minX) * fx, box.minY + (box.maxY - box.minY) * fy, box.minZ + (box.maxZ - box.minZ) * fz);
               if (this.world.rayTraceBlocks(point, centre) == null) {
                  ++seen;
               }

               ++total;
            }
         }
      }

      return total == 0 ? 0.0D : (double)seen / (double)total;
   }

   /** Shows the blast, breaks the blocks found (dropping some of them) and sets the fires. */
   public void doExplosionB(boolean spawnParticles) {
      if (this.explosionSize >= 2.0F && this.isSmoking) {
         this.world.spawnParticle(ParticleType.EXPLOSION_HUGE, this.explosionX, this.explosionY, this.explosionZ, 1.0D, 0.0D, 0.0D);
      } else {
         this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.explosionX, this.explosionY, this.explosionZ, 1.0D, 0.0D, 0.0D);
      }

      if (this.isSmoking) {
         for (BlockPos pos : this.affectedBlockPositions) {
            Block block = this.world.getBlockState(pos).getBlockType();
            if (spawnParticles) {
               double x = (double)((float)pos.getX() + this.world.rand.nextFloat());
               double y = (double)((float)pos.getY() + this.world.rand.nextFloat());
               double z = (double)((float)pos.getZ() + this.world.rand.nextFloat());
               double dx = x - this.explosionX;
               double dy = y - this.explosionY;
               double dz = z - this.explosionZ;
               double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
               double speed = 0.5D / (length / (double)this.explosionSize + 0.1D) * (double)(this.world.rand.nextFloat() * this.world.rand.nextFloat() + 0.3F);
               dx = dx / length * speed;
               dy = dy / length * speed;
               dz = dz / length * speed;
               this.world.spawnParticle(ParticleType.EXPLOSION_NORMAL, (x + this.explosionX) / 2.0D, (y + this.explosionY) / 2.0D, (z + this.explosionZ) / 2.0D, dx, dy, dz);
               this.world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, dx, dy, dz);
            }

            if (block != Blocks.AIR) {
               if (block.canDropFromExplosionCheck(this)) {
                  block.dropBlockAsItemWithChance(this.world, pos, this.world.getBlockState(pos), 1.0F / this.explosionSize, 0);
               }

               this.world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
               block.onBlockExploded(this.world, pos, this);
            }
         }
      }

      if (this.isFlaming) {
         for (BlockPos pos : this.affectedBlockPositions) {
            if (this.world.isAirAt(pos) && this.world.getBlockState(pos.down()).getBlockType().isOpaqueCube() && this.explosionRNG.nextInt(3) == 0) {
               this.world.setBlockState(pos, Blocks.FIRE.getDefaultState());
            }
         }
      }
   }

   /** The living entity that set the explosion off: the exploder itself, or the one that lit it. */
   public Entity3 getExplosivePlacedBy() {
      if (this.exploder instanceof FallingParticle3) {
         return ((FallingParticle3)this.exploder).getSource();
      } else {
         return this.exploder instanceof Entity3 ? (Entity3)this.exploder : null;
      }
   }

   public Entity2 getCause() {
      return this.getExplosivePlacedBy();
   }

   /** The blocks that the explosion breaks; the client fills them from the explosion packet. */
   static List<BlockPos> getAffectedBlocks(Explosion explosion) {
      return explosion.affectedBlockPositions;
   }

   /** The push that each player got; the server sends it with the explosion, since the client moves its player. */
   static Map<Player, BlockBuilder> getPlayerKnockback(Explosion explosion) {
      return explosion.playerKnockback;
   }
}
