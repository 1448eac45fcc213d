package net;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Places mobs in the world: the test whether a mob of a placement kind fits at a position (solid
 * ground under two free blocks, or water over water), the herds of animals that a newly
 * generated chunk gets from its biome, and the mobs that spawn around the players as the world ticks.
 */
public final class SnowPopulator {
   private SnowPopulator() {
   }

   /** Whether a mob that spawns in the given way fits at the position. */
   public static boolean canSpawnAt(MovementState placement, World world, BlockPos pos) {
      if (!world.isValidPosition(pos)) {
         return false;
      }

      Block block = world.getBlockState(pos).getBlockType();

      if (placement == MovementState.IN_WATER) {
         return isLiquid(block) && isLiquid(world.getBlockState(pos.down()).getBlockType()) && !world.getBlockState(pos.up()).getBlockType().isNormalCube();
      }

      Block ground = world.getBlockState(pos.down()).getBlockType();

      if (!World.hasSolidTopSurface(world, pos.down()) || ground == Blocks.BEDROCK || ground == Blocks.BARRIER) {
         return false;
      }

      Block above = world.getBlockState(pos.up()).getBlockType();
      return !block.isNormalCube() && !isLiquid(block) && !above.isNormalCube();
   }

   private static boolean isLiquid(Block block) {
      return block.getMaterial() == BlockBehavior.CONDITIONAL_PLAIN || block.getMaterial() == BlockBehavior.CONDITIONAL_SLAB;
   }

   /** Spawns the animals of a freshly populated area (a chunk) in groups, as its biome lists them. */
   public static void populate(World world, Biome biome, int x, int z, int width, int depth, Random random) {
      List<SpawnEntry> entries = biome.getSpawnList(EnumCreatureType.CREATURE);

      if (entries.isEmpty()) {
         return;
      }

      while (random.nextFloat() < biome.getSpawnProbability()) {
         SpawnEntry entry = pick(entries, random);
         int count = entry.minGroupCount + random.nextInt(1 + entry.maxGroupCount - entry.minGroupCount);
         int startX = x + random.nextInt(width);
         int startZ = z + random.nextInt(depth);
         int posX = startX;
         int posZ = startZ;

         for (int i = 0; i < count; ++i) {
            boolean placed = false;

            for (int attempt = 0; !placed && attempt < 4; ++attempt) {
               BlockPos pos = world.getTopSolidOrLiquidBlock(new BlockPos(posX, 0, posZ));

               if (canSpawnAt(MovementState.ON_GROUND, world, pos)) {
                  Entity4 mob = create(entry, world);

                  if (mob != null) {
                     mob.setLocationAndAngles(posX + 0.5D, pos.getY(), posZ + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                     world.spawnEntity(mob);
                     mob.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(mob)), (Marker4) null);
                     placed = true;
                  }
               }

               // the next one of the group stands a little aside, within the area
               posX += random.nextInt(5) - random.nextInt(5);
               posZ += random.nextInt(5) - random.nextInt(5);

               while (posX < x || posX >= x + width || posZ < z || posZ >= z + depth) {
                  posX = startX + random.nextInt(5) - random.nextInt(5);
                  posZ = startZ + random.nextInt(5) - random.nextInt(5);
               }
            }
         }
      }
   }

   /** Per kind of mob, in the order of EnumCreatureType: the class its mobs are counted by, and how many a player's 17 by 17 chunks hold. */
   private static final Class<?>[] KIND_CLASSES = {EntitySelectors.class, LoveableMob.class, FlyingHangingMob.class, WaterCreature.class};
   private static final int[] KIND_CAPS = {64, 12, 16, 8};

   /**
    * Spawns mobs in groups at random places of the loaded chunks within 8 of the players, each kind while it is under
    * its cap: monsters when hostile mobs may spawn, the others when peaceful ones may, animals only on the ticks asked.
    * No mob comes within 24 blocks of a player or of the spawn point. Gives how many spawned.
    */
   public static int spawnMobs(World2 world, boolean hostile, boolean peaceful, boolean animals) {
      Set<ChunkPos> chunks = Sets.newHashSet();

      for (Player player : world.playerEntities) {
         if (!player.isSpectator()) {
            int chunkX = (int)Math.floor(player.posX / 16.0D);
            int chunkZ = (int)Math.floor(player.posZ / 16.0D);

            for (int dx = -8; dx <= 8; ++dx) {
               for (int dz = -8; dz <= 8; ++dz) {
                  chunks.add(new ChunkPos(chunkX + dx, chunkZ + dz));
               }
            }
         }
      }

      int spawned = 0;
      BlockPos spawn = world.getSpawnPoint();

      for (EnumCreatureType type : EnumCreatureType.values()) {
         if (type == EnumCreatureType.MONSTER ? !hostile : !peaceful || type == EnumCreatureType.CREATURE && !animals) {
            continue;
         }

         int count = 0;
         for (Entity2 entity : world.loadedEntityList) {
            if (KIND_CLASSES[type.ordinal()].isInstance(entity)) {
               ++count;
            }
         }

         int cap = KIND_CAPS[type.ordinal()] * chunks.size() / 289;

         for (ChunkPos chunk : chunks) {
            if (count >= cap) {
               break;
            }

            if (!world.isChunkLoaded(chunk.chunkX, chunk.chunkZ, true)) {
               continue;
            }

            int x = chunk.chunkX * 16 + world.rand.nextInt(16);
            int z = chunk.chunkZ * 16 + world.rand.nextInt(16);
            int y = world.rand.nextInt(world.getHeight(new BlockPos(x, 0, z)).getY() + 1);
            if (world.getBlockState(new BlockPos(x, y, z)).getBlockType().isNormalCube()) {
               continue;
            }

            for (int group = 0; group < 3; ++group) {
               int posX = x;
               int posZ = z;
               SpawnEntry entry = null;

               for (int i = 0; i < 4 && count < cap; ++i) {
                  posX += world.rand.nextInt(6) - world.rand.nextInt(6);
                  posZ += world.rand.nextInt(6) - world.rand.nextInt(6);
                  BlockPos pos = new BlockPos(posX, y, posZ);
                  if (world.getClosestPlayer(posX + 0.5D, y, posZ + 0.5D, 24.0D) != null || pos.distanceSquaredTo(spawn) < 576.0D) {
                     continue;
                  }

                  if (entry == null) {
                     List<SpawnEntry> entries = world.chunkSource.findPieces(type, pos);
                     if (entries == null || entries.isEmpty()) {
                        break;
                     }

                     entry = pick(entries, world.rand);
                  }

                  if (canSpawnAt(EntityGroundStates.getState(entry.entityClass), world, pos)) {
                     Entity4 mob = create(entry, world);
                     if (mob == null) {
                        break;
                     }

                     mob.setLocationAndAngles(posX + 0.5D, y, posZ + 0.5D, world.rand.nextFloat() * 360.0F, 0.0F);
                     if (mob.getCanSpawnHere() && mob.isNotColliding()) {
                        mob.onInitialSpawn(world.getDifficultyForLocation(new BlockPos(mob)), (Marker4) null);
                        world.spawnEntity(mob);
                        ++count;
                        ++spawned;
                     }
                  }
               }
            }
         }
      }

      return spawned;
   }

   /** One entry, each with a chance in proportion to its weight. */
   private static SpawnEntry pick(List<SpawnEntry> entries, Random random) {
      int total = 0;

      for (SpawnEntry entry : entries) {
         total += entry.rank;
      }

      int roll = random.nextInt(Math.max(total, 1));

      for (SpawnEntry entry : entries) {
         roll -= entry.rank;

         if (roll < 0) {
            return entry;
         }
      }

      return entries.get(0);
   }

   private static Entity4 create(SpawnEntry entry, World world) {
      try {
         return entry.entityClass.getConstructor(World.class).newInstance(world);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
